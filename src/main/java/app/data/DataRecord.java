/*
 * Plain record of a type code, label and timestamp, whose clone copies all three fields into a new
 * instance without calling Object.clone.
 */
package app.data;

public class DataRecord {
    public int type;
    public String label = "";
    public long timestamp;

    @Override
    public DataRecord clone() {
        DataRecord dataRecord = new DataRecord();
        dataRecord.type = type;
        dataRecord.label = label;
        dataRecord.timestamp = timestamp;
        return dataRecord;
    }
}
