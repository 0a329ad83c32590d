// Stand-in for TUIKit TUISearch: the full result list for the keywords given in the intent.
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

public class SearchMoreListActivity extends SearchMainActivity {
}
