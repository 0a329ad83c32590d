/*
 * Maps the app's layout resources to their binding classes in both directions. getDataBinder
 * compares a layout id with each known id in turn and builds the matching binding around the
 * inflated root view. getLayoutId goes the other way: it strips the "layout/" prefix and the final
 * suffix from a root tag, looks the name up in LAYOUT_NAMES and returns the id at the same index
 * of LAYOUT_IDS. The two arrays are parallel and must keep one order. A layout listed in them also
 * needs its own branch in getDataBinder, or its tag resolves to an id for which no binding is
 * built. Both lookups answer an unknown layout with null or 0 rather than an exception.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.*;

import com.gartero.chat.R;

/**
 * The app's mapper from layout ids to their binding classes; DataBindingUtil loads it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource ids of every layout that has a binding class here, 47 in all. Entry i must belong to
   * the name at index i of LAYOUT_NAMES, because getLayoutId matches a name and then returns
   * LAYOUT_IDS[i].
   */
  private static final int[] LAYOUT_IDS = {
      R.layout.view_footer_activity_form,
      R.layout.item_activity_member,
      R.layout.view_auth_select,
      R.layout.view_case_share_detail_head,
      R.layout.view_header_course_comment_top,
      R.layout.view_footer_live_meeting,
      R.layout.view_header_qa_detail,
      R.layout.view_drug_manual_header,
      R.layout.view_dynamic_detail_head,
      R.layout.view_footer_course_desc_comment,
      R.layout.view_footer_test_patient_detail,
      R.layout.footer_test_hosp_manage,
      R.layout.view_footer_test_manage,
      R.layout.view_header_home_page_v2,
      R.layout.view_header_lc_test_list_kj,
      R.layout.view_header_patient_filter_by_level,
      R.layout.header_patient_hospitalization,
      R.layout.view_header_patient_manage,
      R.layout.view_header_work_patient_manage,
      R.layout.item_home_kj_case,
      R.layout.view_home_rw_act_healder,
      R.layout.view_home_tab_rw_healder,
      R.layout.item_header_bank_card,
      R.layout.item_kj_case,
      R.layout.view_header_jkh_new,
      R.layout.item_news_advertising,
      R.layout.view_news_detail_head,
      R.layout.view_header_patient_side_home_page,
      R.layout.view_header_patient_side_home_page_v2,
      R.layout.view_peer_header,
      R.layout.view_zz_tj_header,
      R.layout.view_set_note_label_name,
      R.layout.view_top_activity_form,
      R.layout.view_header_medical,
      R.layout.view_tab_tj_circle,
      R.layout.view_ilink_combination_top,
      R.layout.view_header_eva_filter_by_level,
      R.layout.view_xh_my_header,
      R.layout.view_header_home_page,
      R.layout.view_header_ilink_apply_list,
      R.layout.view_header_red_env_detail_top,
      R.layout.view_header_work_patient_manage_v3,
      R.layout.view_xh_tj_header,
      R.layout.view_header_patient_comment_list,
      R.layout.view_work_note_header,
      R.layout.view_header_discuss_finish,
      R.layout.view_essay_header,
  };

  /**
   * Names exactly as they appear in a root tag, between "layout/" and the final suffix. The order
   * must match LAYOUT_IDS entry for entry. Inserting or removing a name in only one array makes
   * getLayoutId hand back the id of a neighbouring layout.
   */
  private static final String[] LAYOUT_NAMES = {
      "view_footer_activity_form",
      "item_activity_member",
      "view_auth_select",
      "view_case_share_detail_head",
      "view_header_course_comment_top",
      "view_footer_live_meeting",
      "view_header_qa_detail",
      "view_drug_manual_header",
      "view_dynamic_detail_head",
      "view_footer_course_desc_comment",
      "view_footer_test_patient_detail",
      "footer_test_hosp_manage",
      "view_footer_test_manage",
      "view_header_home_page_v2",
      "view_header_lc_test_list_kj",
      "view_header_patient_filter_by_level",
      "header_patient_hospitalization",
      "view_header_patient_manage",
      "view_header_work_patient_manage",
      "item_home_kj_case",
      "view_home_rw_act_healder",
      "view_home_tab_rw_healder",
      "item_header_bank_card",
      "item_kj_case",
      "view_header_jkh_new",
      "item_news_advertising",
      "view_news_detail_head",
      "view_header_patient_side_home_page",
      "view_header_patient_side_home_page_v2",
      "view_peer_header",
      "view_zz_tj_header",
      "view_set_note_label_name",
      "view_top_activity_form",
      "view_header_medical",
      "view_tab_tj_circle",
      "view_ilink_combination_top",
      "view_header_eva_filter_by_level",
      "view_xh_my_header",
      "view_header_home_page",
      "view_header_ilink_apply_list",
      "view_header_red_env_detail_top",
      "view_header_work_patient_manage_v3",
      "view_xh_tj_header",
      "view_header_patient_comment_list",
      "view_work_note_header",
      "view_header_discuss_finish",
      "view_essay_header",
  };

  public DataBinderMapperImpl() {
  }

  /**
   * Tries each known layout id in turn and wraps the given root in that layout's binding; an id
   * not listed falls through to null. Only this chain fixes the pairing, not the names:
   * view_header_medical builds SpaceTextBindingImpl and view_top_activity_form builds
   * SingleTextBinding. A renamed binding class therefore has to be changed here as well. The ids
   * are distinct, so the order of the tests does not change the result.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.view_footer_activity_form) return new ActivityFormFooterBindingImpl(component, view);
    if (layoutId == R.layout.item_activity_member) return new ActivityMemberBindingImpl(component, view);
    if (layoutId == R.layout.view_auth_select) return new AuthSelectBindingImpl(component, view);
    if (layoutId == R.layout.view_case_share_detail_head) return new CaseShareDetailHeadBindingImpl(component, view);
    if (layoutId == R.layout.view_header_course_comment_top) return new CommentLevelBindingImpl(component, view);
    if (layoutId == R.layout.view_footer_live_meeting) return new ConstraintBindingImpl(component, view);
    if (layoutId == R.layout.view_header_qa_detail) return new DiseaseAnswerBinding(component, view);
    if (layoutId == R.layout.view_drug_manual_header) return new DrugItemBindingImpl(component, view);
    if (layoutId == R.layout.view_dynamic_detail_head) return new EssayDetailBinding(component, view);
    if (layoutId == R.layout.view_footer_course_desc_comment) return new FooterCourseDescCommentBindingImpl(component, view);
    if (layoutId == R.layout.view_footer_test_patient_detail) return new FooterPatientDetailBindingImpl(component, view);
    if (layoutId == R.layout.footer_test_hosp_manage) return new FooterTestHospManageBinding(component, view);
    if (layoutId == R.layout.view_footer_test_manage) return new FooterTestManageBindingImpl(component, view);
    if (layoutId == R.layout.view_header_home_page_v2) return new HeaderHomePageV2BindingImpl(component, view);
    if (layoutId == R.layout.view_header_lc_test_list_kj) return new HeaderLcTestListBindingImpl(component, view);
    if (layoutId == R.layout.view_header_patient_filter_by_level) return new HeaderPatientFilterByLevelBindingImpl(component, view);
    if (layoutId == R.layout.header_patient_hospitalization) return new HeaderPatientHospitalizationBindingImpl(component, view);
    if (layoutId == R.layout.view_header_patient_manage) return new HeaderPatientManageBindingImpl(component, view);
    if (layoutId == R.layout.view_header_work_patient_manage) return new HeaderWorkPatientManageBindingImpl(component, view);
    if (layoutId == R.layout.item_home_kj_case) return new HomeKjCaseItemBindingImpl(component, view);
    if (layoutId == R.layout.view_home_rw_act_healder) return new HomeRwActHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_home_tab_rw_healder) return new HomeTabRwHeaderBindingImpl(component, view);
    if (layoutId == R.layout.item_header_bank_card) return new ItemHeaderBankCardBinding(component, view);
    if (layoutId == R.layout.item_kj_case) return new ItemKjCaseBindingImpl(component, view);
    if (layoutId == R.layout.view_header_jkh_new) return new JkhHeaderBindingImpl(component, view);
    if (layoutId == R.layout.item_news_advertising) return new NewsAdvertisingItemBindingImpl(component, view);
    if (layoutId == R.layout.view_news_detail_head) return new NewsDetailHeadBindingImpl(component, view);
    if (layoutId == R.layout.view_header_patient_side_home_page) return new PatientSideHomeHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_header_patient_side_home_page_v2) return new PatientSideHomePageBindingImpl(component, view);
    if (layoutId == R.layout.view_peer_header) return new PeerHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_zz_tj_header) return new RecommendHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_set_note_label_name) return new SetNoteLabelNameBindingImpl(component, view);
    if (layoutId == R.layout.view_top_activity_form) return new SingleTextBinding(component, view);
    if (layoutId == R.layout.view_header_medical) return new SpaceTextBindingImpl(component, view);
    if (layoutId == R.layout.view_tab_tj_circle) return new TabTjCircleBindingImpl(component, view);
    if (layoutId == R.layout.view_ilink_combination_top) return new TagInfoBindingImpl(component, view);
    if (layoutId == R.layout.view_header_eva_filter_by_level) return new TagNumBinding(component, view);
    if (layoutId == R.layout.view_xh_my_header) return new ViewAllHeaderBinding(component, view);
    if (layoutId == R.layout.view_header_home_page) return new ViewHeaderHomePageBindingImpl(component, view);
    if (layoutId == R.layout.view_header_ilink_apply_list) return new ViewHeaderIlinkApplyListBindingImpl(component, view);
    if (layoutId == R.layout.view_header_red_env_detail_top) return new ViewHeaderRedEnvDetailTopBindingImpl(component, view);
    if (layoutId == R.layout.view_header_work_patient_manage_v3) return new ViewHeaderWorkPatientManageV3BindingImpl(component, view);
    if (layoutId == R.layout.view_xh_tj_header) return new ViewXhTjHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_header_patient_comment_list) return new ViewHeaderPatientCommentListBindingImpl(component, view);
    if (layoutId == R.layout.view_work_note_header) return new ViewWorkNoteHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_essay_header) return new ViewEssayHeaderBindingImpl(component, view);
    if (layoutId == R.layout.view_header_discuss_finish) return new DiscussFinishHeaderBindingImpl(component, view);
    // Reached for any id outside the list, including the 0 that getLayoutId returns for an
    // unrecognised tag.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so none binds to several root views.
    if (views == null || views.length == 0) return null;
    // Binds only the first root. The null and empty checks above run first, so views[0] cannot go
    // out of range.
    return getDataBinder(component, views[0], layoutId);
  }

  /** Takes a root view tag such as "layout/view_auth_select_0". */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the "layout/" prefix, is not a layout root tag, and 0 stands for
    // no layout.
    if (tag == null || !tag.startsWith("layout/")) return 0;
    // "layout/" holds no underscore, so end is either -1 when the tag has none, or an index inside
    // the part after the prefix.
    int end = tag.lastIndexOf('_');
    // Cuts out the name between the prefix and the last underscore: "layout/view_auth_select_0"
    // has its last underscore before "0", giving "view_auth_select". With no underscore, the rest
    // of the tag is taken whole. Names that contain underscores need the suffix, because
    // "layout/view_auth_select" would lose "_select" and give "view_auth", which matches nothing.
    String name = tag.substring("layout/".length(), end > 0 ? end : tag.length());
    // Linear scan with an exact, case-sensitive comparison. The first matching index selects the
    // id, so a name listed twice would always resolve to its earlier entry.
    for (int i = 0; i < LAYOUT_NAMES.length; i++) {
      if (LAYOUT_NAMES[i].equals(name)) return LAYOUT_IDS[i];
    }
    // The name is not one of the layouts listed here.
    return 0;
  }

  /**
   * Local id 0 maps to "_all", the name data binding uses for all variables at once; every other
   * id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The app's layouts declare no binding variables.
    return localId == 0 ? "_all" : null;
  }
}
