/*
 * Tests a string against an email regular expression; a null argument throws NullPointerException.
 */
package app.util;

/**
 * 邮箱验证
 * 验证Email
 */
public class EmailValidator {
    public static boolean isValidEmail(String email) {
        // 使用正则表达式匹配邮箱格式
        String emailRegex = "^(www\\.)?(\\w|-|\\.)+@\\w+(\\.\\w+)+$";
        return email.matches(emailRegex);
    }
}
