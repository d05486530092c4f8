/*
 * Receives hot search terms as plain strings, search and more-like results as HomeSearchModel, and
 * converted links as PddDateModel. Hot search and search data each have their own failure
 * callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.HomeSearchModel;
import com.pribevan.www.model.PddDateModel;

import java.util.List;

public interface HomeSearchView extends BaseMvpView {

    void getHotSearchSuccess(List<String> data, String msg, int code);

    void getSearchDataSuccess(HomeSearchModel data, String msg, int code);

    void getSearchGoodsConverLinkSuccess(PddDateModel data, String msg, int code);

    void getSearchDataMoreLikeSuccess(HomeSearchModel data, String msg, int code);

    void getHotSearchFail(String msg);

    void getSearchDataFail(String msg);
}
