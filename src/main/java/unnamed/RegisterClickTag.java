package unnamed;

import android.view.View;

import com.quaronia.main.shop.snkrsregister.adapter.SnkrsRegisterAdapter;

/**
 * The click listener a SNKRS register row keeps as its tag: a tap reports the row's current position and
 * draw id to the list's item listener. The adapter refreshes both on each bind.
 */
public class RegisterClickTag implements View.OnClickListener {

    private SnkrsRegisterAdapter.OnItemClickListener listener;
    private int position;
    private String id;

    public void init(SnkrsRegisterAdapter.OnItemClickListener listener, int position, String id) {
        this.listener = listener;
        this.position = position;
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(position, id);
        }
    }
}
