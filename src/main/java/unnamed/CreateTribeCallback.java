package unnamed;

import java.util.List;

/**
 * The screen that creates a tribe step by step: told the name and the tags its steps chose.
 */
public interface CreateTribeCallback {

    void onNameSet(String name);

    void onTagsSet(List<String> tags);
}
