package unnamed;

import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.event.ShowQuitEditEvent;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.dragviews.DragItemDeleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A photo deleted from the publish page's grid: the last photo is never removed (the quit dialog is
 * asked for instead); otherwise it leaves the picked uris and the states, and the grid is rebuilt.
 */
public final class DragItemDeleteTask implements Runnable {

    private final PublishPhotoFragmentV2 fragment;
    private final DragItemDeleteEvent event;

    public DragItemDeleteTask(PublishPhotoFragmentV2 fragment, DragItemDeleteEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.state == null || fragment.imageStates == null) {
            return;
        }
        int index = fragment.imageStates.indexOf(event.state);
        if (index < 0) {
            return;
        }
        if (fragment.imageStates.size() == 1) {
            EventBus.getDefault().post(new ShowQuitEditEvent());
        } else {
            EditManager editManager = PublishPhotoFragmentV2.getEditManager(fragment);
            editManager.removeSelectedUri(event.state.getOriginalUri());
            fragment.imageStates.remove(index);
            editManager.setOperationStates(fragment.imageStates);
            PublishPhotoFragmentV2.reloadImageStates(fragment);
            fragment.reloadDragContainer();
            PublishPhotoFragmentV2.resetDraftButton(fragment);
        }
    }
}
