/*
 * A RecyclerView listing products by their skuDetails title and price. setData copies the products
 * into the view's own list and refreshes the inner Adapter. Each ProductViewHolder remembers the
 * product and position of its last bind, and a click on vClick passes them to the Listener when
 * one is set.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Product;

import java.util.ArrayList;
import java.util.List;

public class RvProducts extends RecyclerView {

    private LinearLayoutManager layoutManager;

    private Listener listener;

    private List<Product> products;

    public RvProducts(Context context) {
        super(context);
        init(context, null);
    }

    public RvProducts(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RvProducts(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs from each constructor, so the list and adapter exist before setData can be called.
     */
    protected void init(Context context, AttributeSet attrs) {
        products = new ArrayList<>();
        setLayoutManager(layoutManager = new LinearLayoutManager(context));
        setHasFixedSize(true);
        setAdapter(new RvProducts.Adapter(context));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, not the Product objects; a null list makes addAll throw
     * NullPointerException.
     */
    public void setData(List<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        getAdapter().notifyDataSetChanged();
    }

    public interface Listener {
        public void onClickProduct(int position, Product product);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder  {
        private View vClick;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvOriginalPrice;

        public Product product;
        public int position;

        public ProductViewHolder(View view) {
            super(view);
            vClick = view.findViewById(R.id.vClick);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
            // Registered once; because position and product are fields refreshed by bind, a
            // recycled holder reports its current row, not the one it was created for.
            vClick.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickProduct(position, product);
                }
            });
        }

        public void bind(Product product, int position) {
            this.product = product;
            this.position = position;

            // skuDetails must be non-null; its title, price and original price strings are read
            // afresh on each bind.
            String title = product.skuDetails.getTitle();
            String price = product.skuDetails.getPrice();
            String oPrice = product.skuDetails.getOriginalPrice();

            tvTitle.setText(title);
            tvPrice.setText(price);
            // the original price is shown only when it differs from the current one
            if (!TextUtils.isEmpty(oPrice) && !TextUtils.equals(price, oPrice)) {
                tvOriginalPrice.setVisibility(VISIBLE);
                tvOriginalPrice.setText(oPrice);
            } else {
                tvOriginalPrice.setVisibility(GONE);
            }
        }
    }

    protected class Adapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses rv_item_product, matching the single view type 0 returned below.
            View view = inflater.inflate(R.layout.rv_item_product, parent, false);
            return new RvProducts.ProductViewHolder(view);
        }

        /**
         * The cast holds because onCreateViewHolder only ever returns ProductViewHolder.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((ProductViewHolder)holder).bind(products.get(position), position);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
