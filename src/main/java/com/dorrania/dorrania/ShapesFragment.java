package com.dorrania.dorrania;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.StringTokenizer;

/**
 * One page of the shapes pager. The page number indexes both names and imageId, so the two
 * arrays keep the same length (7) and order.
 */
public class ShapesFragment extends Fragment {
	public static final String ARG_PAGE = "page";
	private int mPageNumber;

	OnItemClikedListener mCallback;
	public interface OnItemClikedListener {
		public void onArticleSelected(int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnItemClikedListener, or this cast throws
		// ClassCastException.
		mCallback = (OnItemClikedListener) activity;
	}

	public static ShapesFragment create(int pageNumber) {
		ShapesFragment fragment = new ShapesFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ShapesFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each entry is the word in the amrlipi font's spelling, its transliteration and its
		// English name.
		String [] names={"c`kr:chakkar:circle",
				"vrg:varg:square",
				"iqkox:tikon:triangle",
				"Awieq:aayat:rectangle",
				"qwrw:tara:star",
				"idl:dil:heart",
				"AMfwkwr:andakar:oval"};
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_shapes_fragment, container, false);
		StringTokenizer st = new StringTokenizer(names[mPageNumber], ":");
		TextView word = rootView.findViewById(R.id.text3);
		word.setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text4)).setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text5)).setText(st.nextToken());
		// Only the word is in the Gurmukhi font.
		word.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf"));

		ImageView imageview = rootView.findViewById(R.id.imageview1);
		int[] imageId={R.drawable.shapes_01, R.drawable.shapes_02, R.drawable.shapes_03, R.drawable.shapes_04,
				R.drawable.shapes_05, R.drawable.shapes_06, R.drawable.shapes_07};
		imageview.setImageResource(imageId[mPageNumber]);

		// A tap on the picture replays the clip and fades the overlay out.
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onArticleSelected(1);
				ImageView overlay = getView().findViewById(R.id.imageview2);
				overlay.setVisibility(View.VISIBLE);
				// The host must be DisplayShapes, or this cast fails.
				overlay.startAnimation(((DisplayShapes) getActivity()).animationFadeOut);
				overlay.setVisibility(View.INVISIBLE);
			}
		});

		return rootView;
	}
}
