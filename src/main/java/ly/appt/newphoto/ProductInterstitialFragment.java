/*
 * Shows one product page built only from its arguments bundle, which newInstance fills.
 * onCreateView lays out the title, the description and one ImageView for each image resource. The
 * Buy button asks BillingService.purchase for the stored SKU. On success the hosting
 * NewPhotoActivity's model unlocks its purchasingEffect, which pops the page; otherwise a toast
 * says the purchase was not completed and the page stays.
 */
package ly.appt.newphoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

import ly.appt.blazar.Model;
import ly.appt.robotify.R;

/**
 * A product page over the photo screen: title, description, the product's images in a row, and a
 * Buy button that asks the store for the SKU.
 */
public class ProductInterstitialFragment extends Fragment {

	public static ProductInterstitialFragment newInstance(String title, String description, int[] images, String sku) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("description", description);
		args.putIntArray("images", images);
		args.putString("sku", sku);
		ProductInterstitialFragment fragment = new ProductInterstitialFragment();
		// Values set through setArguments come back when the framework recreates the fragment,
		// which plain fields would not.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Bundle args = getArguments();
		View view = inflater.inflate(R.layout.product_interstitial, container, false);
		((TextView) view.findViewById(R.id.interstitial_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.interstitial_description)).setText(args.getString("description"));
		LinearLayout images = view.findViewById(R.id.interstitial_images);
		// Images are added in array order, so the row shows them as the caller listed them;
		// MechPackTest expects five for the mech pack.
		for (int image : args.getIntArray("images")) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(image);
			images.addView(imageView);
		}
		view.findViewById(R.id.interstitial_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Model model = ((NewPhotoActivity) getActivity()).model;
				if (BillingService.purchase(args.getString("sku"))) {
					// The effect unlocked is the model's purchasingEffect, not anything from the
					// arguments, so the model must set it before it shows this page.
					model.unlockEffect(model.purchasingEffect);
				} else {
					Toast.makeText(getActivity(), R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
				}
			}
		});
		return view;
	}
}
