// Stand-in for the HeWeather SDK's reply status codes interfaces.heweather.com.interfacesmodule.bean.Code: the status text of
// a reply entry ("ok" on success) with a readable message; toEnum maps a status to its constant.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Code {
    OK("ok", "success"),
    UNKNOWN_CODE("unknown code", "unknown status code");

    private final String code;
    private final String txt;

    Code(String code, String txt) {
        this.code = code;
        this.txt = txt;
    }

    public String getCode() {
        return code;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * The constant whose code equals status (ignoring case), else UNKNOWN_CODE.
     */
    public static Code toEnum(String status) {
        for (Code c : values()) {
            if (c.code.equalsIgnoreCase(status)) {
                return c;
            }
        }
        return UNKNOWN_CODE;
    }
}
