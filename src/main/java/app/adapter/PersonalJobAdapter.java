/*
 * Shows job postings in a RecyclerView, with one inflated row per PersonalJobBean showing the
 * title, wage and description. Callers fill the backing list through setData, which replaces it,
 * or appendData, which extends it; both force a full rebind. Tapping a row passes that job's id to
 * the JobClickListener set with setClickListener, so the listener has to be registered before any
 * row is tapped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.PersonalJobBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalJobAdapter extends RecyclerView.Adapter<PersonalJobAdapter.JobViewHolder> {

    private Context context;
    /**
     * The adapter owns this list and fills it by copying from caller lists; it starts empty, so
     * getItemCount is 0 until data arrives.
     */
    private List<PersonalJobBean> jobs;
    private JobClickListener listener;

    public PersonalJobAdapter(Context context) {
        this.context = context;
        this.jobs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter. A null argument throws from addAll.
     */
    public void setData(List<PersonalJobBean> data) {
        jobs.clear();
        jobs.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<PersonalJobBean> data) {
        jobs.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_job, parent, false);
        JobViewHolder holder = new JobViewHolder(view);
        return holder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        // The click handler is set again on every bind, so a recycled row reports the job at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(jobs.get(position).getId());
            }
        });

        holder.titleView.setText(jobs.get(position).getRecruit_name());
        // The wage gets a per-month suffix, so a wage of 3000 is shown as "3000/月".
        holder.moneyView.setText(jobs.get(position).getRecruit_wages() + "/月");
        holder.contentView.setText(jobs.get(position).getRecruit_content());
    }

    public void setClickListener(JobClickListener listener) {
        this.listener = listener;
    }

    public interface JobClickListener {
        void onClick(int jobId);
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView moneyView;
        private TextView contentView;

        public JobViewHolder(@NonNull View itemView) {
            super(itemView);

            contentView = itemView.findViewById(com.jallano.users.news.R.id.content);
            titleView = itemView.findViewById(com.jallano.users.news.R.id.title);
            moneyView = itemView.findViewById(com.jallano.users.news.R.id.money);
        }
    }
}
