/*
 * Plain holder for a text row: a string, two numbers and a flag, each settable through one of
 * three constructors.
 */
package items;

public class TextItemInfo {
  public String text;
  public int first;
  public int second;
  public int flag;

  /**
   * Flag-only form: text is empty and both numbers are zero.
   */
  public TextItemInfo(int flag) {
    this.text = "";
    this.first = 0;
    this.second = 0;
    this.flag = flag;
  }

  /**
   * Text with two numbers; the flag stays zero.
   */
  public TextItemInfo(String text, int first, int second) {
    this.text = text;
    this.first = first;
    this.second = second;
    this.flag = 0;
  }

  public TextItemInfo(String text) {
    this.text = text;
    this.first = 0;
    this.second = 0;
    this.flag = 0;
  }

}
