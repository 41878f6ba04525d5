/*
 * Runs a five-page questionnaire in a pager that cannot be swiped: a first question, a choice page
 * whose options depend on the first answer and on the user's gender, two result pages, and an end
 * page. Every page is given the same listener object, built around this fragment. Pages are moved
 * only through setCurrentItem, either directly or after the choice page is refilled. commitAnswers
 * sends the stored job and answer strings to "test/commitAnswer" and shows the host's loading
 * indicator. onCreateView must run first, because it builds the pages and reads the gender that
 * the option lists depend on.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.main.views.register.RegisterTestEndView;
import com.quaronia.main.views.register.RegisterTestEndView_;
import com.quaronia.main.views.register.RegisterTestResultView;
import com.quaronia.main.views.register.RegisterTestResultView_;
import com.quaronia.main.views.register.TestMultitemView;
import com.quaronia.main.views.register.TestMultitemView_;
import com.quaronia.main.views.register.TestThreeItemView;
import com.quaronia.main.views.register.TestThreeItemView_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.CancelClickListener;
import unnamed.CommitAnswerListener;
import unnamed.ConfirmClickListener;
import unnamed.DialogBuilder;
import unnamed.PageChangeListener;
import unnamed.RegisterTestListener;
import unnamed.TestItem;
import unnamed.TestListener;

public class RegisterTestFragment extends BaseFragment {
   private static final String TAG = RegisterTestFragment.class.getSimpleName();
   public RegisterTestEndView endView;
   public RegisterTestResultView firstResultView;
   private TestPagerAdapter pagerAdapter;
   private List<View> pageViews;
   private View rootView;
   public RegisterTestResultView secondResultView;
   private TestMultitemView multitemView;
   private TestThreeItemView threeItemView;
   public ScrollableViewPager viewPager;
   /**
    * job and answer start empty and are sent as-is, so committing before any selection sends two
    * empty strings.
    */
   private String job = "";
   private String answer = "";
   /**
    * Set in onCreateView and true only when the current user's gender is exactly "male". An empty
    * or any other value counts as false.
    */
   private boolean isMale;
   /**
    * Each choice pairs a string resource at index 0 with a numeric value at index 1. The option
    * builders always copy both halves from the same array into a TestItem.
    */
   private int[] choice1 = new int[]{R.string.register_test_fragment_choice1, 1};
   private int[] choice2 = new int[]{R.string.register_test_fragment_choice2, 2};
   private int[] choice3 = new int[]{R.string.register_test_fragment_choice3, 3};
   private int[] choice4 = new int[]{R.string.register_test_fragment_choice4, 4};
   private int[] choice5 = new int[]{R.string.register_test_fragment_choice5, 5};
   private int[] choice6 = new int[]{R.string.register_test_fragment_choice6, 6};
   private int[] choice7 = new int[]{R.string.register_test_fragment_choice7, 7};
   private int[] choice8 = new int[]{R.string.register_test_fragment_choice8, 8};
   private int[] choice9 = new int[]{R.string.register_test_fragment_choice9, 9};
   private int[] choice10 = new int[]{R.string.register_test_fragment_choice10, 10};
   private int[] choice11 = new int[]{R.string.register_test_fragment_choice11, 11};
   /**
    * A single instance is handed to every page, so all pages report through the same object tied
    * to this fragment.
    */
   private RegisterTestListener registerTestListener = new TestListener(this);

   /**
    * Stores the answer that commitAnswers will send, and returns it unchanged.
    */
   public static String setAnswer(RegisterTestFragment fragment, String answer) {
      fragment.answer = answer;
      return answer;
   }

   /**
    * The dialog can't be closed by back or an outside touch, so it stays open until one of its two
    * buttons is pressed. The fragment must be attached, because getActivity is dereferenced here.
    */
   public static void showConfirmDialog(RegisterTestFragment fragment) {
      DialogBuilder builder = new DialogBuilder(fragment.getActivity().getSupportFragmentManager());
      builder.title = fragment.getString(R.string.register_test_fragment_builder_title);
      builder.description = fragment.getString(R.string.register_test_fragment_builder_description);
      builder.positiveListener = new ConfirmClickListener(fragment);
      builder.negativeText = fragment.getString(R.string.register_test_fragment_builder_negative_text);
      builder.negativeListener = new CancelClickListener(fragment);
      builder.cancelable = false;
      builder.cancelOnTouchOutside = false;
      builder.show();
   }

   public static String getLogTag() {
      return TAG;
   }

   public final void commitAnswers() {
      ((BaseActivity)this.getActivity()).showLoading();
      ApiRequest request = new ApiRequest();
      request.listener = new CommitAnswerListener(this);
      String url = "test/commitAnswer";
      String job = this.job;
      String finalAnswer = this.answer;
      ApiCallback callback = new ApiCallback(request);
      JSONObject params = new JSONObject();

      // A failed put is only printed, and the request is still sent with whatever params already
      // hold.
      try {
         params.put("answer", finalAnswer);
         params.put("job", job);
      } catch (Exception e) {
         e.printStackTrace();
      }

      AppUtils.request(url, params, callback).execute();
   }

   /**
    * On step 1, job is set to the one-based position, so position 2 gives "3". Positions 0 to 4
    * then refill the choice page and return early. Any other step, or a step-1 position outside 0
    * to 4, moves the pager to index step. Because page steps start at 1, that is the page after
    * the one reporting: step 3 goes to index 3, which is the second result page.
    */
   public final void onItemSelected(int step, int position) {
      if(step == 1) {
         this.job = String.valueOf(position + 1);
         // Positions 1 and 2 share one option list, and positions 0 and 4 share another. Position
         // 3 builds its own list inline.
         if(position == 1) {
            this.showFollowUpStep();
            return;
         }

         if(position == 2) {
            this.showFollowUpStep();
            return;
         }

         if(position == 3) {
            // Only the first item carries the title resource. The values come out as 4, 1, 9, 2, 3
            // for a male user and as 1, 2, 8, 3, 4 otherwise.
            List<TestItem> data = new ArrayList<>();
            TestItem item1 = new TestItem();
            item1.value = this.isMale?this.choice4[1]:this.choice1[1];
            item1.textRes = this.isMale?this.choice4[0]:this.choice1[0];
            item1.titleRes = R.string.register_test_fragment_item1_title;
            data.add(item1);
            TestItem item2 = new TestItem();
            item2.value = this.isMale?this.choice1[1]:this.choice2[1];
            item2.textRes = this.isMale?this.choice1[0]:this.choice2[0];
            data.add(item2);
            TestItem item3 = new TestItem();
            item3.value = this.isMale?this.choice9[1]:this.choice8[1];
            item3.textRes = this.isMale?this.choice9[0]:this.choice8[0];
            data.add(item3);
            TestItem item4 = new TestItem();
            item4.value = this.isMale?this.choice2[1]:this.choice3[1];
            item4.textRes = this.isMale?this.choice2[0]:this.choice3[0];
            data.add(item4);
            TestItem item5 = new TestItem();
            item5.value = this.isMale?this.choice3[1]:this.choice4[1];
            item5.textRes = this.isMale?this.choice3[0]:this.choice4[0];
            data.add(item5);
            this.showMultitemStep(data);
            return;
         }

         if(position == 0) {
            this.showNextStep();
            return;
         }

         if(position == 4) {
            this.showNextStep();
            return;
         }
      }

      this.viewPager.setCurrentItem(step, true);
   }

   /**
    * Builds five options, with the title on the first only. The values are 4, 9, 11, 10, 2 for a
    * male user and 9, 11, 8, 10, 2 otherwise. The last two options ignore gender.
    */
   private void showFollowUpStep() {
      List<TestItem> data = new ArrayList<>();
      TestItem item1 = new TestItem();
      item1.value = this.isMale?this.choice4[1]:this.choice9[1];
      item1.textRes = this.isMale?this.choice4[0]:this.choice9[0];
      item1.titleRes = R.string.register_test_fragment_item1_title;
      data.add(item1);
      TestItem item2 = new TestItem();
      item2.value = this.isMale?this.choice9[1]:this.choice11[1];
      item2.textRes = this.isMale?this.choice9[0]:this.choice11[0];
      data.add(item2);
      TestItem item3 = new TestItem();
      item3.value = this.isMale?this.choice11[1]:this.choice8[1];
      item3.textRes = this.isMale?this.choice11[0]:this.choice8[0];
      data.add(item3);
      TestItem item4 = new TestItem();
      item4.value = this.choice10[1];
      item4.textRes = this.choice10[0];
      data.add(item4);
      TestItem item6 = new TestItem();
      item6.value = this.choice2[1];
      item6.textRes = this.choice2[0];
      data.add(item6);
      this.showMultitemStep(data);
   }

   /**
    * The data is set before the pager moves to index 1, so the page already shows the new options
    * when it appears.
    */
   private void showMultitemStep(List<TestItem> data) {
      this.multitemView.setData(data);
      this.viewPager.setCurrentItem(1, true);
   }

   /**
    * Builds six options, with the first two fixed for both genders. The values are 1, 3, 4, 2, 5,
    * 6 for a male user and 1, 3, 2, 7, 8, 4 otherwise.
    */
   private void showNextStep() {
      List<TestItem> data = new ArrayList<>();
      TestItem iteml = new TestItem();
      iteml.titleRes = R.string.register_test_fragment_item1_title;
      iteml.value = this.choice1[1];
      iteml.textRes = this.choice1[0];
      data.add(iteml);
      TestItem item2 = new TestItem();
      item2.value = this.choice3[1];
      item2.textRes = this.choice3[0];
      data.add(item2);
      TestItem item3 = new TestItem();
      item3.value = this.isMale?this.choice4[1]:this.choice2[1];
      item3.textRes = this.isMale?this.choice4[0]:this.choice2[0];
      data.add(item3);
      TestItem item4 = new TestItem();
      item4.value = this.isMale?this.choice2[1]:this.choice7[1];
      item4.textRes = this.isMale?this.choice2[0]:this.choice7[0];
      data.add(item4);
      TestItem item5 = new TestItem();
      item5.value = this.isMale?this.choice5[1]:this.choice8[1];
      item5.textRes = this.isMale?this.choice5[0]:this.choice8[0];
      data.add(item5);
      TestItem item6 = new TestItem();
      item6.value = this.isMale?this.choice6[1]:this.choice4[1];
      item6.textRes = this.isMale?this.choice6[0]:this.choice4[0];
      data.add(item6);
      this.showMultitemStep(data);
   }

   public static RegisterTestFragment newInstance(Bundle args) {
      RegisterTestFragment fragment = new RegisterTestFragment();
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Does nothing if the host is not a BaseActivity. The host finishes after launching.
    */
   public final void launchMainActivity() {
      if(this.getActivity() instanceof BaseActivity) {
         Intent intent = BaseActivity.newMainActivityIntent(this.getActivity());
         // CLEAR_TOP removes any activities above an existing main activity in the task when it is
         // brought forward.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.getActivity().startActivity(intent);
         this.getActivity().finish();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.register_test_fragment_root_view, container, false);
      this.viewPager = (ScrollableViewPager)this.rootView.findViewById(R.id.view_pager_3);

      // If building any page throws, the error is only printed. The pager may then have no
      // adapter, and threeItemView may still be null, which the check further down allows for.
      try {
         this.pageViews = new ArrayList<>();
         FragmentActivity activity = this.getActivity();
         this.threeItemView = TestThreeItemView_.build(activity, null);
         this.threeItemView.setStep(1);
         this.threeItemView.setRegisterTestListener(this.registerTestListener);
         this.multitemView = TestMultitemView_.build(activity, null);
         this.multitemView.setStep(2);
         this.multitemView.setRegisterTestListener(this.registerTestListener);
         // Result pages get the shared listener and their step number (3 and 4) through the build
         // call rather than through setters.
         this.firstResultView = RegisterTestResultView_.build(activity, this.registerTestListener, 3);
         this.secondResultView = RegisterTestResultView_.build(activity, this.registerTestListener, 4);
         this.endView = RegisterTestEndView_.build(activity, null);
         this.endView.setStep(5);
         this.endView.setListener(this.registerTestListener);
         // Insertion order sets the pager index, and each index is one less than the page's step
         // number.
         this.pageViews.add(this.threeItemView);
         this.pageViews.add(this.multitemView);
         this.pageViews.add(this.firstResultView);
         this.pageViews.add(this.secondResultView);
         this.pageViews.add(this.endView);
         this.pagerAdapter = new RegisterTestFragment.TestPagerAdapter(this.pageViews);
         this.viewPager.setAdapter(this.pagerAdapter);
         // With swiping off, the page changes only when onItemSelected or other code calls
         // setCurrentItem.
         this.viewPager.setScrollable(false);
         this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The lookup happens after the pages are built but before any options are generated, and
      // isMale keeps this value for the fragment's lifetime.
      boolean me = !TextUtils.isEmpty(Me.getCurrentUser().gender) && Me.getCurrentUser().gender.equals("male");
      this.isMale = me;
      List<TestItem> question1 = new ArrayList<>();
      TestItem genderTitle = new TestItem();
      genderTitle.titleRes = R.string.register_test_fragment_gender_title_title;
      // The first entry is a parent with value -1 whose three children (values 1 to 3) share one
      // title. The two plain entries carry values 0 and 4.
      genderTitle.value = -1;
      genderTitle.textRes = R.string.register_test_fragment_gender_title_text;
      genderTitle.children = new ArrayList<>();
      TestItem answer11 = new TestItem();
      answer11.titleRes = R.string.register_test_fragment_answer11_title;
      answer11.value = 1;
      answer11.textRes = R.string.register_test_fragment_answer11_text;
      TestItem answer12 = new TestItem();
      answer12.titleRes = R.string.register_test_fragment_answer11_title;
      answer12.value = 2;
      answer12.textRes = R.string.register_test_fragment_answer12_text;
      TestItem answer13 = new TestItem();
      answer13.titleRes = R.string.register_test_fragment_answer11_title;
      answer13.value = 3;
      answer13.textRes = R.string.register_test_fragment_answer13_text;
      genderTitle.children.add(answer11);
      genderTitle.children.add(answer12);
      genderTitle.children.add(answer13);
      TestItem answer01 = new TestItem();
      answer01.titleRes = R.string.register_test_fragment_gender_title_title;
      answer01.value = 0;
      answer01.textRes = R.string.register_test_fragment_answer01_text;
      TestItem answer02 = new TestItem();
      answer02.titleRes = R.string.register_test_fragment_gender_title_title;
      answer02.value = 4;
      answer02.textRes = R.string.register_test_fragment_answer02_text;
      question1.clear();
      question1.add(genderTitle);
      question1.add(answer01);
      question1.add(answer02);
      if(this.threeItemView != null) {
         this.threeItemView.setData(question1);
      }

      return this.rootView;
   }

   /**
    * Serves the prebuilt page list. Each page view is its own key object, added on instantiate,
    * removed on destroy, and matched by identity in isViewFromObject.
    */
   public final class TestPagerAdapter extends PagerAdapter {
      private List<View> views;

      public TestPagerAdapter(List<View> views) {
         this.views = views;
      }

      @Override
      public final void destroyItem(View container, int position, Object object) {
         ((ViewPager)container).removeView(this.views.get(position));
      }

      @Override
      public final int getCount() {
         // A null or empty list yields zero pages, so the pager shows nothing.
         return this.views != null && this.views.size() > 0?this.views.size():0;
      }

      @Override
      public final Object instantiateItem(View container, int position) {
         ((ViewPager)container).addView(this.views.get(position), 0);
         return this.views.get(position);
      }

      @Override
      public final boolean isViewFromObject(View view, Object object) {
         return view == object;
      }

      /**
       * Nothing is saved or restored, because the pages are rebuilt on every onCreateView.
       */
      @Override
      public final void restoreState(Parcelable state, ClassLoader loader) {
      }

      @Override
      public final Parcelable saveState() {
         return null;
      }
   }
}
