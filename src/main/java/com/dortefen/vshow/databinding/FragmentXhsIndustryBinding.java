/*
 * Gives typed, final references to the views of the fragment_xhs_industry layout so the fragment
 * code can use them without its own lookups. Either inflate method inflates that layout and hands
 * the root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves 35 child views by id in declaration order and builds the binding only when every one is
 * found. The first missing id stops the scan and is reported in a thrown exception. The
 * constructor just stores the views, so each instance stays tied to the one view tree it was built
 * from.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortefen.vshow.ui.magic.component.widget.ExpandableTextView;

import app.resources3.R2;

/**
 * Implementing ViewBinding means getRoot must return the top view; here that is the
 * CoordinatorLayout the layout inflates to, narrowed from View.
 */
public final class FragmentXhsIndustryBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to CoordinatorLayout; getRoot returns it, and it is
   * the only field not found by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This and every later field is a descendant of rootView found by its own id, so each must exist
   * somewhere below the root rather than be the root itself.
   */
  @NonNull
  public final FrameLayout addMore;

  @NonNull
  public final Button arrow;

  @NonNull
  public final ConstraintLayout clNoteStyle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView createNote;

  @NonNull
  public final TextInputEditText etContent;

  /**
   * industryTypeCardView, industryTypeExpandableCardView, industryTypeRecyclerView,
   * industryTypeTitle and industryTypeUserCustomRecyclerView each have a keyword-prefixed field of
   * the same view type. The keyword side also binds keywordCollapsedUserCustomRecyclerView,
   * keywordUserSelectedRecyclerView and keywordLayout, which have no industry-type counterpart.
   */
  @NonNull
  public final CardView industryTypeCardView;

  @NonNull
  public final LinearLayout industryTypeExpandableCardView;

  /**
   * None of the six RecyclerView fields gets an adapter from this class; the owning code must
   * attach one before any item can appear.
   */
  @NonNull
  public final RecyclerView industryTypeRecyclerView;

  @NonNull
  public final ConstraintLayout industryTypeTitle;

  @NonNull
  public final RecyclerView industryTypeUserCustomRecyclerView;

  @NonNull
  public final FrameLayout keywordAddMore;

  @NonNull
  public final Button keywordArrow;

  @NonNull
  public final CardView keywordCardView;

  @NonNull
  public final RecyclerView keywordCollapsedUserCustomRecyclerView;

  @NonNull
  public final TextInputEditText keywordEtContent;

  @NonNull
  public final LinearLayout keywordExpandableCardView;

  @NonNull
  public final LinearLayout keywordLayout;

  @NonNull
  public final RecyclerView keywordRecyclerView;

  @NonNull
  public final TextInputLayout keywordTilContentCreate;

  @NonNull
  public final ConstraintLayout keywordTitle;

  @NonNull
  public final RecyclerView keywordUserCustomRecyclerView;

  @NonNull
  public final RecyclerView keywordUserSelectedRecyclerView;

  @NonNull
  public final TextView noteStyle;

  @NonNull
  public final TextInputLayout tilContentCreate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the project's ExpandableTextView, so the view carrying tv_industry_note_expand must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvIndustryNoteExpand;

  @NonNull
  public final TextView tvIndustryType;

  @NonNull
  public final TextView tvIndustryTypeNumber;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvKeywordNext;

  @NonNull
  public final TextView tvKeywordNumber;

  @NonNull
  public final TextView userSelectIndustryTypeTag;

  @NonNull
  public final LinearLayout userSelectIndustryTypeTagLayout;

  @NonNull
  public final LinearLayout userSelectKeywordTagLayout;

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are dropped because no
   * LayoutParams can be generated, and the root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentXhsIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null, since
   * the root is added to it by hand.
   */
  @NonNull
  public static FragmentXhsIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than parent, which bind
    // requires; parent is still passed so the root's LayoutParams are built from it before any
    // addView.
    View root = inflater.inflate(R2.layout.fragment_xhs_industry, parent, false);
    if (attachToParent) {
      // addView keeps those parent-generated LayoutParams, so the root's layout_width and
      // layout_height survive attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that the supplied tree has every required child before creating the binding, turning a
   * layout mismatch into one immediate failure instead of a later null dereference.
   */
  @NonNull
  public static FragmentXhsIndustryBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the id whose lookup
    // just failed, for the error message.
    int id;
    // The block ends in a return, so control can only leave it through a break, which means some
    // lookup returned null.
    missingId: {
      // Each step assigns id before searching, so the value is right for reporting no matter which
      // step breaks; findChildViewById searches only below rootView, never rootView itself.
      id = R2.id.add_more;
      // The generic result is cast to the declared local type at this assignment, so a view of the
      // wrong class under this id throws ClassCastException here instead of breaking out.
      FrameLayout addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R2.id.arrow;
      Button arrow = ViewBindings.findChildViewById(rootView, id);
      // Example: with add_more found but arrow absent, this break leaves the block with id equal
      // to R2.id.arrow, the remaining 33 ids are never checked, and the exception names arrow.
      if (arrow == null) {
        break missingId;
      }

      id = R2.id.cl_note_style;
      ConstraintLayout clNoteStyle = ViewBindings.findChildViewById(rootView, id);
      if (clNoteStyle == null) {
        break missingId;
      }

      id = R2.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R2.id.create_note;
      TextView createNote = ViewBindings.findChildViewById(rootView, id);
      if (createNote == null) {
        break missingId;
      }

      id = R2.id.et_content;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R2.id.industry_type_card_view;
      CardView industryTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeCardView == null) {
        break missingId;
      }

      id = R2.id.industry_type_expandable_card_view;
      LinearLayout industryTypeExpandableCardView = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeExpandableCardView == null) {
        break missingId;
      }

      id = R2.id.industry_type_recycler_view;
      RecyclerView industryTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeRecyclerView == null) {
        break missingId;
      }

      id = R2.id.industry_type_title;
      ConstraintLayout industryTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeTitle == null) {
        break missingId;
      }

      id = R2.id.industry_type_user_custom_recycler_view;
      RecyclerView industryTypeUserCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeUserCustomRecyclerView == null) {
        break missingId;
      }

      id = R2.id.keyword_add_more;
      FrameLayout keywordAddMore = ViewBindings.findChildViewById(rootView, id);
      if (keywordAddMore == null) {
        break missingId;
      }

      id = R2.id.keyword_arrow;
      Button keywordArrow = ViewBindings.findChildViewById(rootView, id);
      if (keywordArrow == null) {
        break missingId;
      }

      id = R2.id.keyword_card_view;
      CardView keywordCardView = ViewBindings.findChildViewById(rootView, id);
      if (keywordCardView == null) {
        break missingId;
      }

      id = R2.id.keyword_collapsed_user_custom_recycler_view;
      RecyclerView keywordCollapsedUserCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keywordCollapsedUserCustomRecyclerView == null) {
        break missingId;
      }

      id = R2.id.keyword_et_content;
      TextInputEditText keywordEtContent = ViewBindings.findChildViewById(rootView, id);
      if (keywordEtContent == null) {
        break missingId;
      }

      id = R2.id.keyword_expandable_card_view;
      LinearLayout keywordExpandableCardView = ViewBindings.findChildViewById(rootView, id);
      if (keywordExpandableCardView == null) {
        break missingId;
      }

      id = R2.id.keyword_layout;
      LinearLayout keywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }

      id = R2.id.keyword_recycler_view;
      RecyclerView keywordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecyclerView == null) {
        break missingId;
      }

      id = R2.id.keyword_til_content_create;
      TextInputLayout keywordTilContentCreate = ViewBindings.findChildViewById(rootView, id);
      if (keywordTilContentCreate == null) {
        break missingId;
      }

      id = R2.id.keyword_title;
      ConstraintLayout keywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitle == null) {
        break missingId;
      }

      id = R2.id.keyword_user_custom_recycler_view;
      RecyclerView keywordUserCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keywordUserCustomRecyclerView == null) {
        break missingId;
      }

      id = R2.id.keyword_user_selected_recycler_view;
      RecyclerView keywordUserSelectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keywordUserSelectedRecyclerView == null) {
        break missingId;
      }

      id = R2.id.note_style;
      TextView noteStyle = ViewBindings.findChildViewById(rootView, id);
      if (noteStyle == null) {
        break missingId;
      }

      id = R2.id.til_content_create;
      TextInputLayout tilContentCreate = ViewBindings.findChildViewById(rootView, id);
      if (tilContentCreate == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tv_industry_note_expand;
      ExpandableTextView tvIndustryNoteExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryNoteExpand == null) {
        break missingId;
      }

      id = R2.id.tv_industry_type;
      TextView tvIndustryType = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryType == null) {
        break missingId;
      }

      id = R2.id.tv_industry_type_number;
      TextView tvIndustryTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryTypeNumber == null) {
        break missingId;
      }

      id = R2.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R2.id.tv_keyword_next;
      TextView tvKeywordNext = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordNext == null) {
        break missingId;
      }

      id = R2.id.tv_keyword_number;
      TextView tvKeywordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordNumber == null) {
        break missingId;
      }

      id = R2.id.user_select_industry_type_tag;
      TextView userSelectIndustryTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (userSelectIndustryTypeTag == null) {
        break missingId;
      }

      id = R2.id.user_select_industry_type_tag_layout;
      LinearLayout userSelectIndustryTypeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSelectIndustryTypeTagLayout == null) {
        break missingId;
      }

      id = R2.id.user_select_keyword_tag_layout;
      LinearLayout userSelectKeywordTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSelectKeywordTagLayout == null) {
        break missingId;
      }

      // The root cast runs only after all 35 lookups pass, so a root that is not a
      // CoordinatorLayout but contains every child throws ClassCastException here.
      return new FragmentXhsIndustryBinding((CoordinatorLayout) rootView, addMore, arrow,
          clNoteStyle, container, createNote, etContent, industryTypeCardView,
          industryTypeExpandableCardView, industryTypeRecyclerView, industryTypeTitle,
          industryTypeUserCustomRecyclerView, keywordAddMore, keywordArrow, keywordCardView,
          keywordCollapsedUserCustomRecyclerView, keywordEtContent, keywordExpandableCardView,
          keywordLayout, keywordRecyclerView, keywordTilContentCreate, keywordTitle,
          keywordUserCustomRecyclerView, keywordUserSelectedRecyclerView, noteStyle,
          tilContentCreate, toolbar, tvIndustryNoteExpand, tvIndustryType, tvIndustryTypeNumber,
          tvKeyword, tvKeywordNext, tvKeywordNumber, userSelectIndustryTypeTag,
          userSelectIndustryTypeTagLayout, userSelectKeywordTagLayout);
    }
    // getResourceName converts the int id to its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if these resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and out of either inflate method; no binding object exists for a
    // layout that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentXhsIndustryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addMore, @NonNull Button arrow, @NonNull ConstraintLayout clNoteStyle,
      @NonNull FrameLayout container, @NonNull TextView createNote,
      @NonNull TextInputEditText etContent, @NonNull CardView industryTypeCardView,
      @NonNull LinearLayout industryTypeExpandableCardView,
      @NonNull RecyclerView industryTypeRecyclerView, @NonNull ConstraintLayout industryTypeTitle,
      @NonNull RecyclerView industryTypeUserCustomRecyclerView, @NonNull FrameLayout keywordAddMore,
      @NonNull Button keywordArrow, @NonNull CardView keywordCardView,
      @NonNull RecyclerView keywordCollapsedUserCustomRecyclerView,
      @NonNull TextInputEditText keywordEtContent,
      @NonNull LinearLayout keywordExpandableCardView, @NonNull LinearLayout keywordLayout,
      @NonNull RecyclerView keywordRecyclerView, @NonNull TextInputLayout keywordTilContentCreate,
      @NonNull ConstraintLayout keywordTitle,
      @NonNull RecyclerView keywordUserCustomRecyclerView,
      @NonNull RecyclerView keywordUserSelectedRecyclerView, @NonNull TextView noteStyle,
      @NonNull TextInputLayout tilContentCreate, @NonNull Toolbar toolbar,
      @NonNull ExpandableTextView tvIndustryNoteExpand, @NonNull TextView tvIndustryType,
      @NonNull TextView tvIndustryTypeNumber, @NonNull TextView tvKeyword,
      @NonNull TextView tvKeywordNext, @NonNull TextView tvKeywordNumber,
      @NonNull TextView userSelectIndustryTypeTag,
      @NonNull LinearLayout userSelectIndustryTypeTagLayout,
      @NonNull LinearLayout userSelectKeywordTagLayout) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.arrow = arrow;
    this.clNoteStyle = clNoteStyle;
    this.container = container;
    this.createNote = createNote;
    this.etContent = etContent;
    this.industryTypeCardView = industryTypeCardView;
    this.industryTypeExpandableCardView = industryTypeExpandableCardView;
    this.industryTypeRecyclerView = industryTypeRecyclerView;
    this.industryTypeTitle = industryTypeTitle;
    this.industryTypeUserCustomRecyclerView = industryTypeUserCustomRecyclerView;
    this.keywordAddMore = keywordAddMore;
    this.keywordArrow = keywordArrow;
    this.keywordCardView = keywordCardView;
    this.keywordCollapsedUserCustomRecyclerView = keywordCollapsedUserCustomRecyclerView;
    this.keywordEtContent = keywordEtContent;
    this.keywordExpandableCardView = keywordExpandableCardView;
    this.keywordLayout = keywordLayout;
    this.keywordRecyclerView = keywordRecyclerView;
    this.keywordTilContentCreate = keywordTilContentCreate;
    this.keywordTitle = keywordTitle;
    this.keywordUserCustomRecyclerView = keywordUserCustomRecyclerView;
    this.keywordUserSelectedRecyclerView = keywordUserSelectedRecyclerView;
    this.noteStyle = noteStyle;
    this.tilContentCreate = tilContentCreate;
    this.toolbar = toolbar;
    this.tvIndustryNoteExpand = tvIndustryNoteExpand;
    this.tvIndustryType = tvIndustryType;
    this.tvIndustryTypeNumber = tvIndustryTypeNumber;
    this.tvKeyword = tvKeyword;
    this.tvKeywordNext = tvKeywordNext;
    this.tvKeywordNumber = tvKeywordNumber;
    this.userSelectIndustryTypeTag = userSelectIndustryTypeTag;
    this.userSelectIndustryTypeTagLayout = userSelectIndustryTypeTagLayout;
    this.userSelectKeywordTagLayout = userSelectKeywordTagLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
