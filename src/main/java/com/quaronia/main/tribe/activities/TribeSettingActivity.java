/*
 * Shows a tribe's settings screen and lets an admin edit it. onCreate binds the views and fetches
 * the tribe by the tid in the "tribe" intent extra. The static helpers take the activity as a
 * parameter, so code holding only that reference can store the fetched TribeSetting and redraw the
 * screen from it. Most rows open an editor only when setting.role is "admin"; any loaded role can
 * open member management, and admins and members can reach the quit dialog. Editors started with
 * request code 0 cause a refetch when they return RESULT_OK, and leaving the screen posts
 * UpdateTribeSettingEvent if anything changed.
 */
package com.quaronia.main.tribe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.events.ChangeTribeSettingEvent;
import com.quaronia.common.events.UpdateTribeSettingEvent;
import com.quaronia.main.R;
import com.quaronia.main.register.activities.PhotoAdapterActivity_;
import unnamed.PublishType;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.data.TribeSetting;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.emoji.Emojicon;

import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ProfileApi;
import unnamed.AppUtils;
import unnamed.VisitorPhotoOneClickListener;
import unnamed.VisitorPhotoTwoClickListener;
import unnamed.VisitorPhotoThreeClickListener;
import unnamed.TribeQuitConfirmListener;
import unnamed.TribeQuitCancelListener;
import unnamed.TribeInfoCallback;
import unnamed.BgUploadCallback;
import unnamed.CoverUploadCallback;

public class TribeSettingActivity extends TitledActivity {
    /**
     * Parcelable handed in by the caller; only its tid and role are read here, and it is forwarded
     * whole to the member management screen.
     */
    private Tribe tribe;
    /**
     * Latest settings from the server, null until setSetting is called, which is why onClick
     * checks it before every action.
     */
    private TribeSetting setting;

    private RemoteDraweeView bg_imgView;

    private RemoteDraweeView tribe_iconView;

    private TextView tribe_admin;
    private RelativeLayout tribe_name_layout;
    private NiceEmojiconTextView tribe_name;

    private RelativeLayout tribe_tag_layout;
    private TextView tribe_tags;

    private RelativeLayout tribe_desc_layout;
    private NiceEmojiconTextView tribe_desc;

    private RelativeLayout tribe_role_layout;
    private TextView ownerName;
    private AvatarView avatarView;

    private RelativeLayout tribe_members_layout;
    private TextView members_count;

    private RelativeLayout tribe_title_layout;
    private NiceEmojiconTextView tribe_title;

    private RelativeLayout gameSkinLayout;
    private TextView gameSkinName;

    private NiceEmojiconTextView tribe_title_n;

    //是否允许邀请
    private CheckBox is_inviteable;
    private CheckBox is_open;

    private RelativeLayout visitor_photo_wall_layout;
    private RemoteDraweeView visitor_photo_1;
    private RemoteDraweeView visitor_photo_2;
    private RemoteDraweeView visitor_photo_3;
    private LinearLayout visitor_photo_layout;

    private Button quit_tribe_btn;

    private View divider_4;
    private ImageView arrow_1;
    private ImageView arrow_2;
    private ImageView arrow_3;
    private ImageView arrow_4;
    private ImageView arrow_5;
    private ImageView arrow_6;
    private ImageView arrow_7;

    /**
     * Set when an editor returns RESULT_OK or through markChanged; saveAndFinish reads it to
     * decide whether to broadcast UpdateTribeSettingEvent.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "tribe" extra is required: loadData reads tribe.tid with no null check.
        tribe = getIntent().getParcelableExtra("tribe");
        setContentView(R.layout.tribe_setting);
        // Registering delivers any pending sticky ChangeTribeSettingEvent to onEvent straight
        // away, and onEvent reads tribe.tid, so tribe must already be assigned above.
        EventBus.getDefault().register(this);
        initTitleBar();
        // The title comes from the passed-in role before any server data arrives; a null tribe or
        // any non-admin role gets the member title.
        if (tribe != null && tribe.role == Tribe.Role.admin) {
            setTitle(R.string.setting_admin);
        } else {
            setTitle(R.string.setting_member);
        }

        bg_imgView = (RemoteDraweeView) findViewById(R.id.bg_imgView);
        bg_imgView.setWebPEnabled(true);
        // This and every other setOnClickListener(this) below route clicks to onClick, which
        // dispatches on the view id.
        bg_imgView.setOnClickListener(this);

        tribe_iconView = (RemoteDraweeView) findViewById(R.id.tribe_iconView);
        tribe_iconView.setWebPEnabled(true);
        tribe_iconView.setOnClickListener(this);

        tribe_admin = (TextView) findViewById(R.id.tribe_admin);

        tribe_name_layout = (RelativeLayout) findViewById(R.id.tribe_name_layout);
        tribe_name_layout.setOnClickListener(this);
        tribe_name = (NiceEmojiconTextView) findViewById(R.id.tribe_name);

        tribe_tag_layout = (RelativeLayout) findViewById(R.id.tribe_tag_layout);
        tribe_tag_layout.setOnClickListener(this);
        tribe_tags = (TextView) findViewById(R.id.tribe_tags);

        tribe_desc_layout = (RelativeLayout) findViewById(R.id.tribe_desc_layout);
        tribe_desc_layout.setOnClickListener(this);
        tribe_desc = (NiceEmojiconTextView) findViewById(R.id.tribe_desc);

        tribe_role_layout = (RelativeLayout) findViewById(R.id.tribe_role_layout);
        tribe_role_layout.setOnClickListener(this);
        ownerName = (TextView) findViewById(R.id.tribe_user_name);
        avatarView = (AvatarView) findViewById(R.id.user_avatar);

        tribe_members_layout = (RelativeLayout) findViewById(R.id.tribe_members_layout);
        tribe_members_layout.setOnClickListener(this);
        members_count = (TextView) findViewById(R.id.members_count);

        tribe_title_layout = (RelativeLayout) findViewById(R.id.tribe_title_layout);
        tribe_title_layout.setOnClickListener(this);
        tribe_title = (NiceEmojiconTextView) findViewById(R.id.title);
        tribe_title_n = (NiceEmojiconTextView) findViewById(R.id.title_n);

        is_inviteable = (CheckBox) findViewById(R.id.is_inviteable);

        visitor_photo_wall_layout = (RelativeLayout) findViewById(R.id.visitor_photo_wall_layout);
        visitor_photo_wall_layout.setOnClickListener(this);
        visitor_photo_1 = (RemoteDraweeView) findViewById(R.id.visitor_photo_1);
        visitor_photo_2 = (RemoteDraweeView) findViewById(R.id.visitor_photo_2);
        visitor_photo_3 = (RemoteDraweeView) findViewById(R.id.visitor_photo_3);
        visitor_photo_layout = (LinearLayout) findViewById(R.id.visitor_photo_layout);

        is_open = (CheckBox) findViewById(R.id.is_open);

        quit_tribe_btn = (Button) findViewById(R.id.quit_tribe_btn);
        quit_tribe_btn.setOnClickListener(this);

        gameSkinLayout = (RelativeLayout) findViewById(R.id.game_skin_layout);
        gameSkinLayout.setOnClickListener(this);
        gameSkinName = (TextView) findViewById(R.id.game_skin_name);

        divider_4 = findViewById(R.id.divider_4);
        arrow_1 = (ImageView) findViewById(R.id.arrow_1);
        arrow_2 = (ImageView) findViewById(R.id.arrow_2);
        arrow_3 = (ImageView) findViewById(R.id.arrow_3);
        arrow_4 = (ImageView) findViewById(R.id.arrow_4);
        arrow_5 = (ImageView) findViewById(R.id.arrow_5);
        arrow_6 = (ImageView) findViewById(R.id.arrow_6);
        arrow_7 = (ImageView) findViewById(R.id.arrow_7);

        // Runs last, after every view field is assigned, because refreshViews later writes into
        // all of them.
        loadData();
    }

    /**
     * Shows the loading state and fetches the tribe by tribe.tid. It runs again whenever a child
     * editor returns RESULT_OK.
     */
    private void loadData() {
        ProfileApi api = new ProfileApi();
        showLoading();
        api.fetchTribe(tribe.tid, new TribeInfoCallback(this));
    }

    /**
     * Stores the fetched settings on the activity and returns the same object, so a caller can
     * assign and use it in one expression.
     */
    public static TribeSetting setSetting(TribeSettingActivity activity, TribeSetting setting) {
        activity.setting = setting;
        return setting;
    }

    /**
     * Redraws every row from activity.setting, which must already be set by setSetting. role,
     * isOpen and isInviteable are compared by calling equals on them, so they must be non-null.
     * Visitors see the photo wall in place of the praise row and get no quit button.
     */
    public static void refreshViews(TribeSettingActivity activity) {
        if (activity.setting.role.equals("visitor")) {
            activity.visitor_photo_wall_layout.setVisibility(View.VISIBLE);
            activity.tribe_title_layout.setVisibility(View.GONE);
            activity.quit_tribe_btn.setVisibility(View.GONE);
            // Only indexes 0, 1 and 2 are shown, in visitor_photo_1, _2 and _3, each with its own
            // listener carrying that URL; later entries are skipped. With fewer than three photos,
            // the remaining views keep what they had.
            if (activity.setting.visitorPhotos != null && activity.setting.visitorPhotos.size() > 0) {
                for (int i = 0; i < activity.setting.visitorPhotos.size(); i++) {
                    if (i == 0) {
                        final String url = activity.setting.visitorPhotos.get(i).url;
                        activity.visitor_photo_1.setUri(Uri.parse(url));
                        activity.visitor_photo_1.setOnClickListener(new VisitorPhotoOneClickListener(activity, url));
                    }
                    if (i == 1) {
                        final String url = activity.setting.visitorPhotos.get(i).url;
                        activity.visitor_photo_2.setUri(Uri.parse(url));
                        activity.visitor_photo_2.setOnClickListener(new VisitorPhotoTwoClickListener(activity, url));
                    }
                    if (i == 2) {
                        final String url = activity.setting.visitorPhotos.get(i).url;
                        activity.visitor_photo_3.setUri(Uri.parse(url));
                        activity.visitor_photo_3.setOnClickListener(new VisitorPhotoThreeClickListener(activity, url));
                    }
                }
            }
        } else {
            // Admins and members get the quit button and the praise row in place of the photo
            // wall.
            activity.quit_tribe_btn.setVisibility(View.VISIBLE);

            activity.visitor_photo_wall_layout.setVisibility(View.GONE);
            activity.tribe_title_layout.setVisibility(View.VISIBLE);

            //titles
            activity.tribe_title.setText(activity.setting.praiseWordN);

            // praiseIcon is turned into its emoji string by the emojicon library before display.
            activity.tribe_title_n.setText(Emojicon.fromChars(activity.setting.praiseIcon).getEmoji());

        }

        activity.avatarView.setData(activity.setting.owner);

        // An admin gets the owner row and its divider hidden and all seven arrows shown, marking
        // the rows as editable. Any other role shows the owner row and only arrow_6, which matches
        // member management being the one row open to every role.
        if (activity.setting.role.equals("admin")) {
            activity.visitor_photo_layout.setVisibility(View.GONE);
            activity.tribe_admin.setVisibility(View.VISIBLE);

            activity.tribe_role_layout.setVisibility(View.GONE);
            activity.divider_4.setVisibility(View.GONE);

            activity.arrow_1.setVisibility(View.VISIBLE);
            activity.arrow_2.setVisibility(View.VISIBLE);
            activity.arrow_3.setVisibility(View.VISIBLE);
            activity.arrow_4.setVisibility(View.VISIBLE);
            activity.arrow_5.setVisibility(View.VISIBLE);
            activity.arrow_6.setVisibility(View.VISIBLE);
            activity.arrow_7.setVisibility(View.VISIBLE);

        } else {
            activity.tribe_role_layout.setVisibility(View.VISIBLE);
            activity.divider_4.setVisibility(View.VISIBLE);

            activity.visitor_photo_layout.setVisibility(View.GONE);
            activity.tribe_admin.setVisibility(View.GONE);

            activity.arrow_1.setVisibility(View.GONE);
            activity.arrow_2.setVisibility(View.GONE);
            activity.arrow_3.setVisibility(View.GONE);
            activity.arrow_4.setVisibility(View.GONE);
            activity.arrow_5.setVisibility(View.GONE);
            activity.arrow_6.setVisibility(View.VISIBLE);
            activity.arrow_7.setVisibility(View.GONE);

        }

        if (activity.setting.role.equals("member")) {

        }

        activity.bg_imgView.setUri(Uri.parse(activity.setting.bgUrl));
        activity.tribe_iconView.setUri(Uri.parse(activity.setting.coverUrl));
        activity.tribe_name.setText(activity.setting.name);


        activity.gameSkinName.setText(activity.setting.skinName);

        // Each tag becomes "#name " (for example tags a and b give "#a #b "). For a null or empty
        // list, tribe_tags is set to empty text.
        StringBuilder tags = new StringBuilder();
        // Each tag becomes "#name " in order, so tags a and b give "#a #b ". A null or empty list
        // sets empty text, which clears any earlier tags.
        if (activity.setting.tags != null && activity.setting.tags.size() > 0) {
            for (TribeSetting.Tag j : activity.setting.tags) {
                tags.append("#").append(j.name).append(" ");
            }
        }
        activity.tribe_tags.setText(tags.toString());
        activity.tribe_desc.setText(activity.setting.description);

        activity.ownerName.setText(activity.setting.owner.name);

        // Shown as count over capacity; 12 members of 50 gives "12/50".
        activity.members_count.setText(activity.setting.memberCount + "/" + activity.setting.maxMemberCount);

        // Only the exact string "yes" checks each box; any other value unchecks it.
        if (activity.setting.isOpen.equals("yes")) {
            activity.is_open.setChecked(true);
        } else {
            activity.is_open.setChecked(false);
        }
        if (activity.setting.isInviteable.equals("yes")) {
            activity.is_inviteable.setChecked(true);
        } else {
            activity.is_inviteable.setChecked(false);
        }
    }

    /**
     * Refetches by setting.id rather than tribe.tid, so setting must already be loaded. Unlike
     * loadData, it does not show the loading state.
     */
    public static void reloadSetting(TribeSettingActivity activity) {
        new ProfileApi().fetchTribe(activity.setting.id, new TribeInfoCallback(activity));
    }

    public static TribeSetting getSetting(TribeSettingActivity activity) {
        return activity.setting;
    }

    /**
     * Gives code holding the activity a way to rerun the private loadData, which also shows the
     * loading state.
     */
    public static void reloadData(TribeSettingActivity activity) {
        activity.loadData();
    }

    /**
     * Editors open only when setting has loaded and its role is "admin". Writing
     * "admin".equals(...) means a null role simply skips the action. Each editor started for
     * result uses request code 0, which onActivityResult turns into a refetch.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bg_imgView: {
                if (setting != null && "admin".equals(setting.role)) {
                    // The background and icon pickers are started without a result, so closing
                    // them never triggers the refetch in onActivityResult.
                    startActivity(PhotoAdapterActivity_.intent(this).type(PublishType.ACT_CHANGE_TRIBE_SETTING_BG).get());
                }
            }
            break;
            case R.id.tribe_iconView: {
                if (setting != null && "admin".equals(setting.role)) {
                    startActivity(PhotoAdapterActivity_.intent(this).type(PublishType.ACT_CHANGE_TRIBE_SETTING_ICON).get());
                }
            }
            break;
            case R.id.tribe_name_layout: {
                if (setting != null && "admin".equals(setting.role)) {
                    Intent intent = new Intent(this, ChangeTribeNameActivity.class);
                    // The tribe id goes under the key "cid", together with the current name, so
                    // the editor can start from that value.
                    intent.putExtra("cid", tribe.tid);
                    intent.putExtra("name", setting.name);
                    startActivityForResult(intent, 0);
                }
            }
            break;
            case R.id.tribe_tag_layout: {
                if (setting != null && "admin".equals(setting.role)) {
                    Intent intent = new Intent(this, TribeTagEditActivity.class);
                    intent.putExtra("tribeSetting", setting);
                    intent.putExtra("cid", tribe.tid);
                    startActivityForResult(intent, 0);
                }
            }
            break;
            case R.id.tribe_desc_layout: {
                if (setting != null && "admin".equals(setting.role)) {
                    startActivityForResult(ChangeTribeDescriptionActivity_.intentBuilder(this).withDescription(setting.description).withCid(tribe.tid).get(), 0);
                }

            }
            break;
            case R.id.tribe_title_layout: {
                if (setting != null && "admin".equals(setting.role)) {
                    // The praise editor receives its id from setting.id, while the other editors
                    // receive tribe.tid.
                    startActivityForResult(TribePraiseSettingActivity_.intentBuilder(this).withPraiseIcon(setting.praiseIcon).withPraiseWordN(setting.praiseWordN).withPraiseWordS(setting.praiseWordS).withCid(setting.id).get(), 0);
                }
            }
            break;
            case R.id.game_skin_layout: {
                if (setting != null && "admin".equals(setting.role)) {
                    // The skin editor receives only the tribe id. It returns RESULT_OK when its
                    // hasChanged flag is set, and that refetches this screen.
                    startActivityForResult(TribeSettingTagSkinActivity_.intentBuilder(this).setTribeId(tribe.tid).get(), 0);
                }
            }
            break;
            case R.id.tribe_members_layout: {
                if (setting != null) {
                    // Any loaded role may open member management. It receives the whole Tribe
                    // parcel and is started without a result.
                    startActivity(TribeMembersManageActivity_.createIntentBuilder(this).withTribe(tribe).get());
                }

            }
            break;
            case R.id.quit_tribe_btn: {
                try {
                    // Only admins and members can quit. memberCount is a string parsed here; if
                    // parsing fails, the catch below logs the error and no dialog appears.
                    if (setting != null && (setting.role.equals("admin") || setting.role.equals("member"))) {
                        // More than one member gets the quit wording, and a count of 1 or less
                        // gets the disband wording; "3" quits, "1" disbands.
                        if (Integer.parseInt(setting.memberCount) > 1) {
                            String dissolve = getResources().getString(R.string.quit_tribe_other_tips);
                            showDialog(dissolve);
                        } else {
                            String disband = getResources().getString(R.string.disband_tribe_other_tips);
                            showDialog(disband);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * The dialog title is the given tip text. Confirm and cancel are handled by listener objects
     * built around this activity.
     */
    private void showDialog(String title) {
        DialogBuilder dialogBuilder = AppUtils.createDialogBuilder(getSupportFragmentManager());
        dialogBuilder.title = title;
        dialogBuilder.withConfirmListener = new TribeQuitConfirmListener(this);
        dialogBuilder.withCancelListener = new TribeQuitCancelListener(this);
        dialogBuilder.show();
    }

    /**
     * Marks the screen as changed so that leaving it broadcasts UpdateTribeSettingEvent, then
     * returns true.
     */
    public static boolean markChanged(TribeSettingActivity activity, boolean changed) {
        activity.changed = true;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Every editor in onClick uses request code 0, so any saved
        // edit marks the screen changed and reloads the data from the server.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    changed = true;
                    loadData();
                    //reload
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sticky, so an event posted while this activity is not registered is delivered on register.
     * It is removed at the end so that a later instance does not replay it.
     */
    @Subscribe(sticky = true)
    public void onEvent(final ChangeTribeSettingEvent event) {
        Uri cropUri = event.settingUri;
        Bitmap imageBitmap = event.settingBitmap;
        int type = event.settingType;
        cropUri.toString();
        // A settingType of 0 uploads to the "bg_url" field with BgUploadCallback. Any other value
        // uploads to "cover_url" with CoverUploadCallback, keyed by tribe.tid.
        if (type == 0) {
            new ProfileApi().uploadImage(cropUri, imageBitmap, this, tribe.tid, "bg_url", new BgUploadCallback(this));
        } else {
            new ProfileApi().uploadImage(cropUri, imageBitmap, this, tribe.tid, "cover_url", new CoverUploadCallback(this));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The title-bar back and the system back both go through saveAndFinish, so neither path skips
     * the update event.
     */
    @Override
    public final void onReturnClick() {
        saveAndFinish();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    /**
     * Posts UpdateTribeSettingEvent only when changed is set, then finishes in either case.
     */
    private void saveAndFinish() {
        if (changed) {
            UpdateTribeSettingEvent updateTribeSettingEvent = new UpdateTribeSettingEvent();
            EventBus.getDefault().post(updateTribeSettingEvent);
        }
        finish();
    }
}
