package app.weakmap.spliterator;

/**
 * 提取WeakHashMap成员变量到WeakMapIterator
 */
public abstract class WeakMapIterator<K, V> {
    /**
     * Fields are public so the key, value and entry spliterators can update traversal state
     * directly.
     */
    public final WeakMap<K, V> map; // WeakHashMap
    /**
     * index of next slot to traverse
     */
    public int index; //当前槽位索引
    /**
     * Upper bound for traversal; negative until first use
     */
    public int fence; //绑定数组上界 地址
    /**
     * the number of elements this enumerator covers
     */
    public int expectedSize;
    /**
     * the modCount value for consistency checks
     */
    public int expectedModCount; //预计的修改次数

    //迭代器  下一个元素节点
    public WeakEntry<K, V> nextEntry;  //当前节点的下一个WeakEntry节点

    //构造方法
    public WeakMapIterator(WeakMap<K, V> map, int origin, int fence,
                    int size, int modCount) {
        this.map = map;
        this.index = origin;
        this.fence = fence;
        this.expectedSize = size;
        this.expectedModCount = modCount;
    }

    /**
     * Binds lazily: a negative fence marks first use, so size, modCount and table length are read
     * then, not at construction.
     */
    public final int getFence() {      //初始化围栏
        int hi;                             //绑定数组上界 地址
        if ((hi = fence) < 0) {  //初始化之前 fence < 0
            WeakMap<K, V> m = map;             //初始化迭代器信息
            expectedSize = m.size();
            expectedModCount = m.modCount;//初始化记录操作次数
            hi = fence = m.table.length;
        }
        return hi;
    }

    public final long estimateSize() {
        // Forces binding so the estimate reflects the map at first use; after splits it is only
        // halved, never recounted.
        getFence(); // force init
        return (long) expectedSize;
    }
}
