package zuo.biao.library.model;

/**
 * Stand-in for ZBLibrary's Parameter: one request parameter (name and value) that HttpManager
 * sends as a query or form field.
 */
public class Parameter {
    public final String key;
    public final Object value;

    public Parameter(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
