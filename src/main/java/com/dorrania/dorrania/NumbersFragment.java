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
 * One page of the numbers pager. The page number indexes both names and imageId, so the two
 * arrays keep the same length (10) and order.
 */
public class NumbersFragment extends Fragment {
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

	public static NumbersFragment create(int pageNumber) {
		NumbersFragment fragment = new NumbersFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public NumbersFragment() {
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
		String [] names={"ie`k:ikk:one",
				"do:do:two",
				"iqMn:tinn:three",
				"cwr:chaar:four",
				"pMj:panj:five",
				"Cy:chhe:six",
				"s`q:satt:seven",
				"A`T:atth:eight",
				"nON:naun:nine",
				"ds:das:ten"};
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_numbers_fragment, container, false);
		StringTokenizer st = new StringTokenizer(names[mPageNumber], ":");
		TextView word = rootView.findViewById(R.id.text3);
		word.setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text4)).setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text5)).setText(st.nextToken());
		// Only the word is in the Gurmukhi font.
		word.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf"));

		ImageView imageview = rootView.findViewById(R.id.imageview1);
		int[] imageId={R.drawable.numbers_01, R.drawable.numbers_02, R.drawable.numbers_03, R.drawable.numbers_04,
				R.drawable.numbers_05, R.drawable.numbers_06, R.drawable.numbers_07, R.drawable.numbers_08,
				R.drawable.numbers_09, R.drawable.numbers_10};
		imageview.setImageResource(imageId[mPageNumber]);

		// A tap on the picture replays the clip and fades the overlay out.
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onArticleSelected(1);
				ImageView overlay = getView().findViewById(R.id.imageview2);
				overlay.setVisibility(View.VISIBLE);
				// The host must be DisplayNumbers, or this cast fails.
				overlay.startAnimation(((DisplayNumbers) getActivity()).animationFadeOut);
				overlay.setVisibility(View.INVISIBLE);
			}
		});

		return rootView;
	}
}
