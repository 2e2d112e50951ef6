/*
 * Shows the comment list carried by a HelpingAgricultureMap passed in the "value" argument.
 * initView creates the adapter and initListener fills it, so initListener must run after initView;
 * the arguments and the cast are used without checks, so "value" must be present and of that type.
 */
package personal.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.HelpingAgricultureMap;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;

import app.adapter.CommentAdapter2;

public class ZhunongCommentFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private CommentAdapter2 adapter;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new CommentAdapter2(getContext()));
    }

    @Override
    public void initListener(View view) {
        // Reads the serialized map from the arguments and hands its comment list straight to the
        // adapter.
        HelpingAgricultureMap value = (HelpingAgricultureMap) getArguments().getSerializable("value");
        adapter.setData(value.getCommentList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhunong_pingjia;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
