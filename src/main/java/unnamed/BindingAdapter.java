/*
 * Base RecyclerView adapter that inflates one data-binding layout for every row and passes each
 * row's binding and item to a subclass. Subclasses give the layout through getLayoutId and fill
 * rows in bindItem. onCreateViewHolder wraps each binding in a BindingViewHolder, which
 * onBindViewHolder casts back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BindingAdapter<DB extends ViewDataBinding, T> extends RecyclerView.Adapter {
   public Context context;
   /**
    * Held by reference, not copied. It stays null until setData when the two-argument constructor
    * is used, and getItemCount reports that as 0 rows.
    */
   public List<T> items;
   public ItemBinder itemBinder;

   public BindingAdapter(Context context, ItemBinder<DB, T> itemBinder) {
      this.context = context;
      this.itemBinder = itemBinder;
   }

   public BindingAdapter(Context context, List<T> items, ItemBinder<DB, T> itemBinder) {
      this.items = items;
      this.context = context;
      this.itemBinder = itemBinder;
   }

   public List<T> getItems() {
      return this.items;
   }

   public void setData(List<T> items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Always defers to the base class, so all rows share one view type and onCreateViewHolder
      // ignores viewType.
      return super.getItemViewType(position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches row views itself.
      DB binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), this.getLayoutId(), parent, false);
      return new BindingViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      T item = this.items.get(position);
      this.bindItem((BindingViewHolder)viewHolder, item, position);
   }

   public abstract int getLayoutId();

   public abstract void bindItem(BindingViewHolder holder, T item, int position);

   public class BindingViewHolder extends RecyclerView.ViewHolder {
      public DB binding;

      public BindingViewHolder(DB binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
