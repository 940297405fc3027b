/*
 * Shows constellations as a list of icons, with a lock hint on each item marked locked. The icon
 * resource is resolved from the item's icon name. Taps on an icon report that constellation and
 * taps on the hint report its position, both to the single listener given to setListener. While no
 * listener is set, taps do nothing.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.util.Utils;

import java.util.ArrayList;

public class ConstellViewAdapter extends RecyclerView.Adapter<ConstellViewAdapter.Holder> {

	private Context ctx;
	/**
	 * The caller's list is used directly, not copied.
	 */
	private ArrayList<Constellation> mConstellationList;
	private OnItemClickListener listener;

	public ConstellViewAdapter(Context ctx, ArrayList<Constellation> constellationList){
		this.ctx = ctx;
		mConstellationList = constellationList;
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(ctx).inflate(R.layout.item_astro, parent, false);
		return new Holder(view);

	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {

		final Constellation constellation = mConstellationList.get(position);
		// INVISIBLE rather than GONE keeps the hint's space, so locked and unlocked cells keep the
		// same layout.
		if (constellation.isLock()){
			holder.mIvHint.setVisibility(View.VISIBLE);
		}else {
			holder.mIvHint.setVisibility(View.INVISIBLE);
		}

		int id = Utils.getResourceId(ctx, constellation.getIcon());
		holder.mIvWeather.setImageResource(id);
		// The listener captures the constellation bound here, so a tap reports the item this
		// holder was last bound to.
		holder.mIvWeather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onItemClick(constellation);
				}
			}
		});
		// The hint reports only the position, so the receiver must look the item up in its own
		// list.
		holder.mIvHint.setOnClickListener(v -> {
			if (listener != null){
				listener.onLockClick(position);
			}
		});

	}

	@Override
	public int getItemCount() {

		return mConstellationList.size();

	}

	public class Holder extends RecyclerView.ViewHolder{

		private final ImageView mIvWeather;
		private final ImageView mIvHint;

		public Holder(@NonNull View view) {

			super(view);
			mIvWeather = view.findViewById(R.id.iv_astro);
			mIvHint = view.findViewById(R.id.iv_hint);

		}

	}

	public void setListener(OnItemClickListener listener) {

		this.listener = listener;

	}

	/**
	 * Receives icon taps with the item itself and lock-hint taps with the adapter position.
	 */
	public interface OnItemClickListener{

		void onItemClick(Constellation constellation);
		void onLockClick(int position);

	}

}
