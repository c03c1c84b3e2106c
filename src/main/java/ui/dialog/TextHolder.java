/*
 * Wraps one string that is set at construction and can only be read afterward.
 */
package ui.dialog;

/**
 * @desp: 封装文本变量
 */
public class TextHolder
{
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
