/*
 * Binds each DepositoRate into Android's two-line list item, with the bank on the first line and
 * the rate on the second. The adapter reads the list it was handed on every count and bind.
 * Changes to that same list reach the screen through refresh, which triggers a full rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows of bank and rate. It shows the list it is given; refresh after that list was refilled. */
public class DepositoRateAdapter extends RecyclerView.Adapter<DepositoRateAdapter.Holder> {

    /**
     * This is the caller's list, held by reference, so its size and items are read live.
     */
    private final List<DepositoRate> items;

    public DepositoRateAdapter(List<DepositoRate> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DepositoRate item = items.get(position);
        holder.bank.setText(item.getBank());
        holder.rate.setText(item.getRate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public final TextView bank;
        public final TextView rate;

        public Holder(View view) {
            super(view);
            // text1 and text2 are the ids of simple_list_item_2's two TextViews.
            bank = view.findViewById(android.R.id.text1);
            rate = view.findViewById(android.R.id.text2);
        }
    }
}
