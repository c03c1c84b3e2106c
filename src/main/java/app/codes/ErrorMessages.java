/*
 * Maps numeric error codes to fixed message strings, with one lookup for download errors and one
 * for device errors; neither lookup keeps any state.
 */
package app.codes;

public class ErrorMessages {
        /**
         * Codes come in groups (7001, 8001 to 8008, 9001); 8003 and any unlisted value, including
         * 0 or a negative, fall to the default text, so the method never returns null.
         */
        public static String describeDownloadError(int errorCode) {
                switch (errorCode) {
                        case 7001:
                                return "invalid parameter";

                        case 8001:
                                return "download status is pause";

                        case 8002:
                                return "download status is cancel";

                        case 8004:
                                return "down_file_not_exist";

                        case 8005:
                                return "server response error";

                        case 8006:
                                return "download time out";

                        case 8007:
                                return "download net exception";

                        case 8008:
                                return "download finished. but the file is invalid.";

                        case 9001:
                                return "net disconnect";

                        default:
                                return "UNKNOWN ERROR";
                }
        }

        /**
         * Returns Chinese messages for codes 1001 to 1005 and 1101 to 1102; for example 1004
         * reports that the current version is already the latest. Every other code gives the same
         * English fallback as the download lookup.
         */
        public static String describeDeviceError(int errorCode) {
                switch (errorCode) {
                        case 1001:
                                return "token非法";
                        case 1002:
                                return "项目不存在";
                        case 1003:
                                return "参数缺失";
                        case 1004:
                                return "当前为最新版本";
                        case 1005:
                                return "版本号在后台不存在";
                        case 1101:
                                return "设备参数初始化失败,存在设备参数为空";
                        case 1102:
                                return "服务器返回数据异常";
                        default:
                                return "UNKNOWN ERROR";
                }
        }
}
