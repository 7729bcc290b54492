package com.torritor.qlj.adapter;

import android.content.Context;

import com.torritor.qlj.bean.UserCommentModel;

import java.util.List;

/**
 * The featured comments of a travel note: the same rows as the other comments.
 */
public class WonderfulCommentAdapter extends OrdinaryCommentAdapter {

    public WonderfulCommentAdapter(Context context, List<UserCommentModel.ResdataBean.CommentBean> comments) {
        super(context, comments);
    }
}
