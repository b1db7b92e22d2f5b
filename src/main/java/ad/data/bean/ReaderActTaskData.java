/*
 * A Gson-mapped reading task record: task id, status, type and needed read time, all boxed and
 * nullable. Equality, hash code and text form all use these four fields. The fields are public and
 * mutable, so changing one after the object is placed in a hash set or map changes its hash.
 */
package ad.data.bean;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ReaderActTaskData {

    /**
     * Each SerializedName fixes the JSON key, so renaming a field does not change the key Gson
     * uses.
     */
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("status")
    public Integer status;
    @SerializedName("type")
    public String type;
    @SerializedName("needReadTime")
    public Long needReadTime;

    /**
     * No checks: any argument may be null.
     */
    public ReaderActTaskData(String taskId, Integer status, String type, Long needReadTime) {
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.needReadTime = needReadTime;
    }

    public final Long getNeedReadTime() {
        return this.needReadTime;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderActTaskData)) {
            return false;
        }
        ReaderActTaskData data = (ReaderActTaskData) obj;
        // Objects.equals treats two null fields as equal. Because the class is final, the
        // instanceof test only accepts this exact class.
        return Objects.equals(this.taskId, data.taskId) &&
                Objects.equals(this.status, data.status) &&
                Objects.equals(this.type, data.type) &&
                Objects.equals(this.needReadTime, data.needReadTime);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and a null field adds 0. Example: with
        // only taskId "a" set, 97 times 31 is 3007, times 31 is 93217, and times 31 is 2889727.
        int hashCode = (this.taskId != null ? this.taskId.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (this.status != null ? this.status.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.type != null ? this.type.hashCode() : 0)) * 31;
        return hashCode3 + (this.needReadTime != null ? this.needReadTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null", for example "ReaderActTaskData(taskId=a, status=null,
        // type=null, needReadTime=null)".
        StringBuilder sb = new StringBuilder();
        sb.append("ReaderActTaskData(taskId=");
        sb.append(this.taskId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", needReadTime=");
        sb.append(this.needReadTime);
        sb.append(")");
        return sb.toString();
    }
}
