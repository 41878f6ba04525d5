package unnamed;

import java.util.List;

/**
 * One entry of the sign-up test (RegisterTestFragment): a question's answer with its text
 * (textRes), the question's title on the first entry of a list (titleRes), the value reported
 * when it is picked, and the follow-up answers it opens (children). selected is the multi-choice
 * page's mark.
 */
public class TestItem {
    public int value;
    public int textRes;
    public int titleRes;
    public List<TestItem> children;
    public boolean selected;
}
