package policy.proto;

/**
 * The kind of value a policy item carries, as its number on the wire (PolicyResponse.Item.valueType).
 */
public enum ValueType {
    booleanValue(1),
    int32Value(2),
    int64Value(3),
    floatValue(4),
    doubleValue(5),
    stringValue(6),
    bytesValue(7),
    stringArrayValue(8),
    int32ArrayValue(9);

    public final int number;

    ValueType(int number) {
        this.number = number;
    }

    /**
     * @return the kind with this number, or null for one this build does not know
     */
    public static ValueType forNumber(int number) {
        for (ValueType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
