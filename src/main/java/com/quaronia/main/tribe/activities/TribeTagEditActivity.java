/*
 * Lets a user add tags to a tribe and remove them, showing the tags of the TribeSetting passed in
 * the launching intent. onCreate wires the views and a TagAdapter that reads setting.tags
 * directly, so any code that changes that list must also refresh the adapter, which it can reach
 * through the static getters. onClick validates the typed tag and sends a club/addTag request, and
 * removeTag sends club/removeTag; each passes its reply to a handler object built around this
 * activity. Leaving by the title-bar return or by Back goes through finishWithResult, which
 * reports RESULT_OK only after markResultChanged has run during this visit.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.view.ChatMessageListView;
import com.quaronia.main.tribe.data.TribeSetting;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AddTagHandler;
import unnamed.AddTagRequest;
import unnamed.AppUtils;
import unnamed.ProfileApi;
import unnamed.RemoveTagHandler;
import unnamed.RemoveTagRequest;
import unnamed.TagDeleteClickListener;
import unnamed.TagTextWatcher;

public class TribeTagEditActivity extends TitledActivity {
    
    /**
     * Static, so the flag outlives this activity and is shared by every instance in the process.
     * It is cleared when a fresh visit starts in onCreate, so only a change marked during the
     * current visit makes the exit report RESULT_OK.
     */
    private static boolean resultChanged = false;

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    final class TagViewHolder {
        TextView name;
        TextView addText;
        LinearLayout deleteView;
    }

    /**
     * Presents setting.tags as it is, with no copy, so getCount and getView reflect the list at
     * the moment the list view asks.
     */
    public final class TagAdapter extends BaseAdapter {
        private TagAdapter() {
        }
        
        @Override
        public int getCount() {
            // Returns 0 when setting or its tag list is null, so the list shows no rows; the list
            // view asks getItem and getView only for positions below this count.
            int count = 0;
            if (setting != null && setting.tags != null && setting.tags.size() > 0) {
                count = setting.tags.size();
            }
            return count;
        }
        
        @Override
        public Object getItem(int position) {
            return setting.tags.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int childPosition, View convertView,
                ViewGroup parent) {
            final TagViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the layout parameters of the row's XML root are
                // not resolved against the list.
                convertView = LayoutInflater.from(TribeTagEditActivity.this).inflate(R.layout.list_item_tribe_tag_edit, null);
                
                holder = new TagViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tag_name);
                holder.deleteView = (LinearLayout) convertView.findViewById(R.id.tag_delete_layout);
                holder.addText = (TextView) convertView.findViewById(R.id.tag_add_text);
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder)convertView.getTag();
            }
            
            TribeSetting.Tag tag = setting.tags.get(childPosition);
            holder.name.setText(tag.name);
            // A fresh listener is set on every bind, because a recycled row would otherwise still
            // delete the tag it showed before.
            holder.deleteView.setOnClickListener(new TagDeleteClickListener(this, tag));
            // The add hint appears only on the last row: with three tags, row 2 shows it and rows
            // 0 and 1 hide it. Both branches set visibility because rows are reused.
            if (childPosition == setting.tags.size() -1) {
                holder.addText.setVisibility(View.VISIBLE);
            } else {
                holder.addText.setVisibility(View.GONE);
            }
            return convertView;
        }
        
    }

    private ChatMessageListView tagList;
    
    private EmojiconEditText tagInput;
    
    private Button submitButton;    
    
    /**
     * Comes from the launching intent's parcel; the adapter and the add checks read its tags list,
     * and onClick needs that list to be non-null when it reaches the count check.
     */
    private TribeSetting setting;
    
    /**
     * Club id from the "cid" extra, 0 when absent; sent as cid in the add request and exposed
     * through getClubId.
     */
    private long clubId;
    
    private TagAdapter adapter;
    
    /**
     * Created during field initialisation, before onCreate runs, and attached to the input in
     * onCreate.
     */
    private TextWatcher textWatcher = new TagTextWatcher(this);
    
    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        // A null bundle means a fresh start rather than a recreation, so only then is the shared
        // change flag cleared; a recreated activity keeps a change marked before it was rebuilt.
        if (args == null) {
            resultChanged = false;
        }
        
        setting = getIntent().getParcelableExtra("tribeSetting");
        clubId = getIntent().getLongExtra("cid", 0l);
        setContentView(R.layout.activity_tribe_tag_edit);
        tagList = (ChatMessageListView)findViewById(R.id.tag_list);
        submitButton = (Button) findViewById(R.id.submit_btn);
        tagInput = (EmojiconEditText)findViewById(R.id.tag_input);
        tagInput.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
        // Nothing in this class enables the button again; getSubmitButton exposes it to other
        // code.
        submitButton.setEnabled(false);
        
        this.initTitleBar();
        setTitle(R.string.tribe_tag_edit);
        
        adapter = new TagAdapter();
        tagList.setAdapter(adapter);
        
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:
                // The checks below run in order and stop at the first failure, each with its own
                // toast. trim drops only leading and trailing whitespace, so an inner space
                // survives and the pattern rejects it.
                String tag = tagInput.getText().toString().trim();
                if (TextUtils.isEmpty(tag)) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // Length is measured by AppUtils.getTextLength, not String.length; a result of 0
                // or less gets its own notice, and more than 16 is refused.
                int length = AppUtils.getTextLength(tag);
                if (length <= 0) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_empty_all, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (length > 16) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_limit, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                String format = "([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5])+"; 
                if (!tag.matches(format)) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_spec, Toast.LENGTH_SHORT).show();
                    return;
                }
                // At most three tags: with three already present, the add is refused before any
                // request is built.
                if (setting.tags.size() >= 3) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                List<String> tags = new ArrayList<String>();
                for (TribeSetting.Tag t : setting.tags) {
                    tags.add(t.name);
                }
                
                // The comparison is exact and case-sensitive, so "Tag" is allowed beside "tag".
                if (tags.contains(tag)) {
                    Toast.makeText(TribeTagEditActivity.this, R.string.tribe_tag_notice_duplicate, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                ProfileApi api = new ProfileApi();
                // The input is cleared before the request is sent, so the text is gone whatever
                // the server replies.
                tagInput.setText("");
                long cid = clubId;
                AddTagHandler handler = new AddTagHandler(TribeTagEditActivity.this);
                AddTagRequest request = new AddTagRequest(api, handler);
                JSONObject params = new JSONObject();
                // A failure in put is only logged, and the request is still sent with whatever
                // parameters were set.
                try {
                    params.put("cid", cid);
                    params.put("name", tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.request("club/addTag", params, request).execute();
                break;
        }
    }
    
    /**
     * Static so code holding the activity can call it. tagId goes both onto the ProfileApi
     * instance and into the tid parameter, and the reply goes to a RemoveTagHandler built on the
     * context. This method does not change setting.tags itself.
     */
    public static void removeTag(final TribeTagEditActivity context, final long id, final long tagId) {
        ProfileApi api = new ProfileApi();
        RemoveTagHandler handler = new RemoveTagHandler(context);
        api.tagId = tagId;
        RemoveTagRequest request = new RemoveTagRequest(api, handler);
        JSONObject params = new JSONObject();
        try {
            params.put("cid", id);
            params.put("tid", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("club/removeTag", params, request).execute();
    }
    
    /**
     * These static accessors give code outside the class the private views and state of one given
     * activity instance.
     */
    public static Button getSubmitButton(TribeTagEditActivity activity) {
        return activity.submitButton;
    }
    
    public static TribeSetting getSetting(TribeTagEditActivity activity) {
        return activity.setting;
    }
    
    public static TagAdapter getAdapter(TribeTagEditActivity activity) {
        return activity.adapter;
    }
    
    public static long getClubId(TribeTagEditActivity activity) {
        return activity.clubId;
    }
    
    // The argument is ignored; the flag is always set
    public static boolean markResultChanged(boolean change) {
        resultChanged = true;
        return true;
    }

    @Override
    public final void onReturnClick() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so that the result code is set before finishing, instead of the
        // default plain finish.
        finishWithResult();
    }
    
    /**
     * Without setResult the caller receives RESULT_CANCELED, so a visit with no marked change
     * reads as cancelled; the empty intent carries only the OK code and no data.
     */
    private void finishWithResult() {
        if (resultChanged) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

}
