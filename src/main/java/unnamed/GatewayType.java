/*
 * Maps the two gateway kinds, inner and open, to the string identifiers returned by getValue.
 */
package unnamed;

/**
 * 内部网关和开放网关
 */
public enum GatewayType {
    //内部网关
    GW_INNER("gw"),
    //开放网关
    GW_OPEN("gw-open");

    public String value;
    GatewayType(String value) {
        this.value = value;
    }
    public final String getValue(){
        return value;
    }
}
