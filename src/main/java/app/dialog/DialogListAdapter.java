/*
 * Shows the name of each CountryEntry in a RecyclerView row. When a row is tapped, it posts a
 * CountryPickedEvent carrying that entry and the adapter's mode to the default EventBus. The
 * adapter keeps the list it was given, so later changes to that list show only after the
 * RecyclerView is told to rebind.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.model.countries.CountryEntry;
import events.CountryPickedEvent;

import zw.co.ecocashremit.za.production.R;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolder> {
    private List<CountryEntry> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Passed unchanged into every posted event; the adapter never reads it otherwise.
     */
    private int mode;

    public DialogListAdapter(Context context, List<CountryEntry> items, int mode) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View view = inflater.inflate(R.layout.component_item_dialog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CountryEntry country = items.get(position);
        holder.title.setText(country.getAttributes().getName());
        // A new listener is set on every bind, so a recycled row posts the entry now bound to it,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CountryPickedEvent(country, mode));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_text);
        }
    }


}
