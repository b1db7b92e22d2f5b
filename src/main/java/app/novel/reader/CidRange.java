/*
 * Holds a list of cid strings together with an integer start/end range. toString renders it for
 * logs as, e.g., " cidlist : [a, b] & range : [0,9] ", leaving out the list part when it is null.
 */
package app.novel.reader;

import java.util.ArrayList;

public class CidRange {
    public ArrayList<String> cidList;
    public int rangeStart;
    public int rangeEnd;

    public CidRange(ArrayList<String> cidList, int start, int end){
        this.cidList = cidList;
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if(cidList != null){
            sb.append(" cidlist : ");
            sb.append(cidList.toString());
        }
        sb.append(" & range : [");
        sb.append(rangeStart).append(",").append(rangeEnd).append("] ");
        return  sb.toString();
    }
}
