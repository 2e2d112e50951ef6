/*
 * Shows a description text taken from the "agriculture_describe" argument. initView looks up the
 * views, and initListener reads the argument and sets the text, so it relies on initView having
 * run and on arguments being set.
 */
package personal.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shop.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;

public class ZhunongDescriptionFragment extends BaseFragment {

    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout imageContainer;

    private String description;

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.tvDesTitle);
        descriptionView = view.findViewById(R.id.tvDes);
        imageContainer = view.findViewById(R.id.lin_imgs);
    }

    @Override
    public void initListener(View view) {
        // The text is kept in the description field as well as shown.
        description = getArguments().getString("agriculture_describe");
        descriptionView.setText(description);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhunong_des;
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
