/*
 * Binds the activity_spoken_script layout to typed fields for its form views: radio buttons and a
 * radio group, a text input, audio and video sections, and a submit view. inflate builds the view
 * tree and passes its root to bind. bind looks up forty-two required descendants by id in a fixed
 * order and hands them, with the root cast to CoordinatorLayout, to the constructor. The binding
 * holds only these references and keeps no other state. If any lookup fails, bind throws an
 * exception naming the first absent id, and later ids are not checked.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.R;

public final class ActivitySpokenScriptBinding implements ViewBinding {
  /**
   * Layout root, cast to CoordinatorLayout in bind. It is never matched by the id lookups, which
   * search only its descendants.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * RadioButton found by ai_generate. It is required alongside user_input, the other RadioButton
   * held here.
   */
  @NonNull
  public final RadioButton aiGenerate;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout audioComponent;

  @NonNull
  public final ImageView audioDelete;

  @NonNull
  public final LinearLayout audioPlayComponent;

  @NonNull
  public final LinearLayout audioRecordComponent;

  @NonNull
  public final LinearLayout audioRecordComponentNew;

  /**
   * Held as a TextView, so a Button in the layout also fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnSubmitForm;

  @NonNull
  public final ConstraintLayout clAudioSelection;

  @NonNull
  public final ConstraintLayout clAudioTitleContainer;

  /**
   * Child ConstraintLayout found by the id container. Because the lookups skip the root, this is
   * always a descendant and never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentComponent;

  /**
   * TextInputEditText from the Material library; tilContent, found separately, is the
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText etContentRequire;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final LinearLayout llStartAudioPlay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout selection;

  /**
   * RadioGroup found by its own id; this class does not link it to aiGenerate or userInput, so any
   * grouping comes from the layout alone.
   */
  @NonNull
  public final RadioGroup spokenScriptContentTypeRadioGroupComponent;

  @NonNull
  public final LinearLayout spokenScriptVideoComponent;

  @NonNull
  public final ConstraintLayout spokenScriptVideoDisplayComponent;

  @NonNull
  public final TextInputLayout tilContent;

  @NonNull
  public final ImageView tvAudioArrow;

  @NonNull
  public final TextView tvAudioFuncDesc;

  @NonNull
  public final TextView tvAudioFuncDescNew;

  @NonNull
  public final TextView tvAudioRequired;

  @NonNull
  public final TextView tvAudioSample;

  @NonNull
  public final TextView tvAudioTips;

  @NonNull
  public final TextView tvAudios;

  @NonNull
  public final TextView tvChildProjectName;

  @NonNull
  public final TextView tvContentRequired;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvVideoFuncDesc;

  @NonNull
  public final TextView tvVideoRequired;

  @NonNull
  public final TextView tvVideoTips;

  @NonNull
  public final RadioButton userInput;

  @NonNull
  public final FrameLayout videoComponent;

  @NonNull
  public final LinearLayout videoComponentContainer;

  @NonNull
  public final ImageView videoDelete;

  @NonNull
  public final ImageView videoDisplay;

  @NonNull
  public final ConstraintLayout videoDisplayComponent;

  /**
   * Assigns each argument to the field of the same name with no checks. Argument order must match
   * the call at the end of bind: many neighbouring parameters share a type, so a swap would still
   * compile and bind views to the wrong fields.
   */
  public ActivitySpokenScriptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton aiGenerate, @NonNull TextView aiTips, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout audioComponent, @NonNull ImageView audioDelete,
      @NonNull LinearLayout audioPlayComponent, @NonNull LinearLayout audioRecordComponent,
      @NonNull LinearLayout audioRecordComponentNew, @NonNull TextView btnSubmitForm,
      @NonNull ConstraintLayout clAudioSelection, @NonNull ConstraintLayout clAudioTitleContainer,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contentComponent,
      @NonNull TextInputEditText etContentRequire, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlayState, @NonNull LinearLayout llStartAudioPlay,
      @NonNull ScrollView scrollView, @NonNull LinearLayout selection,
      @NonNull RadioGroup spokenScriptContentTypeRadioGroupComponent,
      @NonNull LinearLayout spokenScriptVideoComponent,
      @NonNull ConstraintLayout spokenScriptVideoDisplayComponent,
      @NonNull TextInputLayout tilContent, @NonNull ImageView tvAudioArrow,
      @NonNull TextView tvAudioFuncDesc, @NonNull TextView tvAudioFuncDescNew,
      @NonNull TextView tvAudioRequired, @NonNull TextView tvAudioSample,
      @NonNull TextView tvAudioTips, @NonNull TextView tvAudios,
      @NonNull TextView tvChildProjectName, @NonNull TextView tvContentRequired,
      @NonNull TextView tvPlayState, @NonNull TextView tvVideoFuncDesc,
      @NonNull TextView tvVideoRequired, @NonNull TextView tvVideoTips,
      @NonNull RadioButton userInput, @NonNull FrameLayout videoComponent,
      @NonNull LinearLayout videoComponentContainer, @NonNull ImageView videoDelete,
      @NonNull ImageView videoDisplay, @NonNull ConstraintLayout videoDisplayComponent) {
    this.rootView = rootView;
    this.aiGenerate = aiGenerate;
    this.aiTips = aiTips;
    this.appBar = appBar;
    this.audioComponent = audioComponent;
    this.audioDelete = audioDelete;
    this.audioPlayComponent = audioPlayComponent;
    this.audioRecordComponent = audioRecordComponent;
    this.audioRecordComponentNew = audioRecordComponentNew;
    this.btnSubmitForm = btnSubmitForm;
    this.clAudioSelection = clAudioSelection;
    this.clAudioTitleContainer = clAudioTitleContainer;
    this.container = container;
    this.contentComponent = contentComponent;
    this.etContentRequire = etContentRequire;
    this.ivBack = ivBack;
    this.ivPlayState = ivPlayState;
    this.llStartAudioPlay = llStartAudioPlay;
    this.scrollView = scrollView;
    this.selection = selection;
    this.spokenScriptContentTypeRadioGroupComponent = spokenScriptContentTypeRadioGroupComponent;
    this.spokenScriptVideoComponent = spokenScriptVideoComponent;
    this.spokenScriptVideoDisplayComponent = spokenScriptVideoDisplayComponent;
    this.tilContent = tilContent;
    this.tvAudioArrow = tvAudioArrow;
    this.tvAudioFuncDesc = tvAudioFuncDesc;
    this.tvAudioFuncDescNew = tvAudioFuncDescNew;
    this.tvAudioRequired = tvAudioRequired;
    this.tvAudioSample = tvAudioSample;
    this.tvAudioTips = tvAudioTips;
    this.tvAudios = tvAudios;
    this.tvChildProjectName = tvChildProjectName;
    this.tvContentRequired = tvContentRequired;
    this.tvPlayState = tvPlayState;
    this.tvVideoFuncDesc = tvVideoFuncDesc;
    this.tvVideoRequired = tvVideoRequired;
    this.tvVideoTips = tvVideoTips;
    this.userInput = userInput;
    this.videoComponent = videoComponent;
    this.videoComponentContainer = videoComponentContainer;
    this.videoDelete = videoDelete;
    this.videoDisplay = videoDisplay;
    this.videoDisplayComponent = videoDisplayComponent;
  }

  /**
   * Returns the CoordinatorLayout that holds every other field, since bind found them all among
   * its descendants.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static ActivitySpokenScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root, which bind expects; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_spoken_script, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all forty-two ids. The root must be a CoordinatorLayout, but
   * that is checked only by the cast at the end, after every lookup succeeds.
   */
  @NonNull
  public static ActivitySpokenScriptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the block by break skips the return below, so control reaches the throw only after a
    // failed lookup.
    missingId: {
      id = R.id.ai_generate;
      // findChildViewById checks descendants only. A view that exists with this id but has another
      // class makes the assignment throw ClassCastException rather than break.
      RadioButton aiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (aiGenerate == null) {
        break missingId;
      }

      id = R.id.ai_tips;
      TextView aiTips = ViewBindings.findChildViewById(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order of their names. When several are absent, the message
      // names the first in that order; for example, tv_audios is reported before video_delete.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audio_component;
      LinearLayout audioComponent = ViewBindings.findChildViewById(rootView, id);
      if (audioComponent == null) {
        break missingId;
      }

      id = R.id.audio_delete;
      ImageView audioDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioDelete == null) {
        break missingId;
      }

      id = R.id.audio_play_component;
      LinearLayout audioPlayComponent = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayComponent == null) {
        break missingId;
      }

      id = R.id.audio_record_component;
      LinearLayout audioRecordComponent = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordComponent == null) {
        break missingId;
      }

      id = R.id.audio_record_component_new;
      LinearLayout audioRecordComponentNew = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordComponentNew == null) {
        break missingId;
      }

      id = R.id.btn_submit_form;
      TextView btnSubmitForm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitForm == null) {
        break missingId;
      }

      id = R.id.cl_audio_selection;
      ConstraintLayout clAudioSelection = ViewBindings.findChildViewById(rootView, id);
      if (clAudioSelection == null) {
        break missingId;
      }

      id = R.id.cl_audio_title_container;
      ConstraintLayout clAudioTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAudioTitleContainer == null) {
        break missingId;
      }

      // If an id appears more than once in the tree, the first match found by the search is bound
      // and any others are ignored.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_component;
      LinearLayout contentComponent = ViewBindings.findChildViewById(rootView, id);
      if (contentComponent == null) {
        break missingId;
      }

      id = R.id.et_content_require;
      TextInputEditText etContentRequire = ViewBindings.findChildViewById(rootView, id);
      if (etContentRequire == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.ll_start_audio_play;
      LinearLayout llStartAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStartAudioPlay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selection;
      LinearLayout selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // Each id is written to id before its lookup so the throw can name it. Swapping those two
      // lines would report the previous view instead of the absent one.
      id = R.id.spoken_script_content_type_radio_group_component;
      RadioGroup spokenScriptContentTypeRadioGroupComponent = ViewBindings.findChildViewById(rootView, id);
      if (spokenScriptContentTypeRadioGroupComponent == null) {
        break missingId;
      }

      id = R.id.spoken_script_video_component;
      LinearLayout spokenScriptVideoComponent = ViewBindings.findChildViewById(rootView, id);
      if (spokenScriptVideoComponent == null) {
        break missingId;
      }

      id = R.id.spoken_script_video_display_component;
      ConstraintLayout spokenScriptVideoDisplayComponent = ViewBindings.findChildViewById(rootView, id);
      if (spokenScriptVideoDisplayComponent == null) {
        break missingId;
      }

      id = R.id.til_content;
      TextInputLayout tilContent = ViewBindings.findChildViewById(rootView, id);
      if (tilContent == null) {
        break missingId;
      }

      // Despite the tv prefix, this view is fetched as an ImageView, so the layout view must be an
      // ImageView or a subclass of it.
      id = R.id.tv_audio_arrow;
      ImageView tvAudioArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioArrow == null) {
        break missingId;
      }

      id = R.id.tv_audio_func_desc;
      TextView tvAudioFuncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFuncDesc == null) {
        break missingId;
      }

      id = R.id.tv_audio_func_desc_new;
      TextView tvAudioFuncDescNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFuncDescNew == null) {
        break missingId;
      }

      id = R.id.tv_audio_required;
      TextView tvAudioRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRequired == null) {
        break missingId;
      }

      id = R.id.tv_audio_sample;
      TextView tvAudioSample = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSample == null) {
        break missingId;
      }

      id = R.id.tv_audio_tips;
      TextView tvAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTips == null) {
        break missingId;
      }

      id = R.id.tv_audios;
      TextView tvAudios = ViewBindings.findChildViewById(rootView, id);
      if (tvAudios == null) {
        break missingId;
      }

      id = R.id.tv_child_project_name;
      TextView tvChildProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildProjectName == null) {
        break missingId;
      }

      id = R.id.tv_content_required;
      TextView tvContentRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRequired == null) {
        break missingId;
      }

      id = R.id.tv_play_state;
      TextView tvPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayState == null) {
        break missingId;
      }

      id = R.id.tv_video_func_desc;
      TextView tvVideoFuncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFuncDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_required;
      TextView tvVideoRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRequired == null) {
        break missingId;
      }

      id = R.id.tv_video_tips;
      TextView tvVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTips == null) {
        break missingId;
      }

      id = R.id.user_input;
      RadioButton userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      id = R.id.video_component;
      FrameLayout videoComponent = ViewBindings.findChildViewById(rootView, id);
      if (videoComponent == null) {
        break missingId;
      }

      id = R.id.video_component_container;
      LinearLayout videoComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoComponentContainer == null) {
        break missingId;
      }

      id = R.id.video_delete;
      ImageView videoDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoDelete == null) {
        break missingId;
      }

      id = R.id.video_display;
      ImageView videoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (videoDisplay == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view exists with a compatible class.
      id = R.id.video_display_component;
      ConstraintLayout videoDisplayComponent = ViewBindings.findChildViewById(rootView, id);
      if (videoDisplayComponent == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes only after all lookups, so a root of the wrong class
      // fails here with ClassCastException even when every child is present.
      return new ActivitySpokenScriptBinding((CoordinatorLayout) rootView, aiGenerate, aiTips,
          appBar, audioComponent, audioDelete, audioPlayComponent, audioRecordComponent,
          audioRecordComponentNew, btnSubmitForm, clAudioSelection, clAudioTitleContainer,
          container, contentComponent, etContentRequire, ivBack, ivPlayState, llStartAudioPlay,
          scrollView, selection, spokenScriptContentTypeRadioGroupComponent,
          spokenScriptVideoComponent, spokenScriptVideoDisplayComponent, tilContent, tvAudioArrow,
          tvAudioFuncDesc, tvAudioFuncDescNew, tvAudioRequired, tvAudioSample, tvAudioTips,
          tvAudios, tvChildProjectName, tvContentRequired, tvPlayState, tvVideoFuncDesc,
          tvVideoRequired, tvVideoTips, userInput, videoComponent, videoComponentContainer,
          videoDelete, videoDisplay, videoDisplayComponent);
    }
    // getResourceName gives the full name, for example package:id/video_delete, so the
    // NullPointerException message points at the layout entry that needs restoring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
