/*
 * Shows one page of a fruit and vegetables pager: a word, its transliteration, its English name
 * and a picture, all chosen by the page number. create stores the number in the argument bundle,
 * onCreate reads it back, and onCreateView uses it to index the text and picture arrays. onAttach
 * keeps the host activity as a listener, and a tap on the picture calls that listener and fades an
 * overlay using the host's animation.
 */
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
 * One page of the fruit and vegetables pager. The page number indexes both names and imageId,
 * so the two arrays keep the same length (26) and order.
 */
public class FruitFragment extends Fragment {
	/**
	 * The same key is used by create to write the page number and by onCreate to read it back.
	 */
	public static final String ARG_PAGE = "page";
	private int mPageNumber;

	/**
	 * This is null until onAttach runs; the click handler is its only user.
	 */
	OnItemClikedListener mCallback;
	public interface OnItemClikedListener {
		public void onArticleSelected(int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement the interface, this cast throws ClassCastException.
		mCallback = (OnItemClikedListener) activity;
	}

	/**
	 * Use create rather than the bare constructor, or getArguments() in onCreate returns null; the
	 * arguments are kept when the framework recreates the fragment through the empty constructor.
	 */
	public static FruitFragment create(int pageNumber) {
		FruitFragment fragment = new FruitFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public FruitFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page number must be 0 to 25; a larger value makes onCreateView throw
		// ArrayIndexOutOfBoundsException.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each entry is the word in the amrlipi font's spelling, its transliteration and its
		// English name.
		String [] names={"syb:sayb:apple",
				"kylw:kela:banana",
				"AMb:amb:mango",
				"sMqrw:santra:orange",
				"AMgUr:angoor:grapes",
				"nwSpwqI:nashpati:pear",
				"Anwnws:ananas:pineapple",
				"Anwr:anaar:pomegranate",
				"qrbUz:tarbooz:watermelon",
				"KrbUzw:kharbooza:melon",
				"inMbU:nimbu:lemon",
				"AmrUd:amrood:guava",
				"AwVU:aarhu:peach",
				"AwlU:aaloo:potato",
				"tmwtr:tamatar:tomato",
				"gwjr:gajar:carrot",
				"ipAwz:piaz:onion",
				"KIrw:kheera:cucumber",
				"mUlI:mooli:radish",
				"bYNgx:baingan:aubergine",
				"goBI:gobhi:cauliflower",
				"mtr:matar:peas",
				"iBMfI:bhindi:okra",
				"lsx:lasan:garlic",
				"Adrk:adrak:ginger",
				"k`dU:kaddu:pumpkin"};
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_fruit_fragment, container, false);
		// With page 1, the entry "kylw:kela:banana" splits into three tokens for text3, text4 and
		// text5, and the picture is fruit_02; an entry with fewer than three tokens makes
		// nextToken throw.
		StringTokenizer st = new StringTokenizer(names[mPageNumber], ":");
		TextView word = rootView.findViewById(R.id.text3);
		word.setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text4)).setText(st.nextToken());
		((TextView) rootView.findViewById(R.id.text5)).setText(st.nextToken());
		// Only the word is in the Gurmukhi font.
		word.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf"));

		ImageView imageview = rootView.findViewById(R.id.imageview1);
		int[] imageId={R.drawable.fruit_01, R.drawable.fruit_02, R.drawable.fruit_03,
				R.drawable.fruit_04, R.drawable.fruit_05, R.drawable.fruit_06, R.drawable.fruit_07,
				R.drawable.fruit_08, R.drawable.fruit_09, R.drawable.fruit_10, R.drawable.fruit_11,
				R.drawable.fruit_12, R.drawable.fruit_13, R.drawable.fruit_14, R.drawable.fruit_15,
				R.drawable.fruit_16, R.drawable.fruit_17, R.drawable.fruit_18, R.drawable.fruit_19,
				R.drawable.fruit_20, R.drawable.fruit_21, R.drawable.fruit_22, R.drawable.fruit_23,
				R.drawable.fruit_24, R.drawable.fruit_25, R.drawable.fruit_26};
		imageview.setImageResource(imageId[mPageNumber]);

		// A tap on the picture replays the clip and fades the overlay out.
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The argument is always 1, whatever the page.
				mCallback.onArticleSelected(1);
				ImageView overlay = getView().findViewById(R.id.imageview2);
				overlay.setVisibility(View.VISIBLE);
				// The host must be DisplayFruit, or this cast fails.
				overlay.startAnimation(((DisplayFruit) getActivity()).animationFadeOut);
				// Hiding the overlay right away still lets the fade play, since a parent keeps
				// drawing a child that has a running animation; once the fade ends, the overlay
				// stays hidden.
				overlay.setVisibility(View.INVISIBLE);
			}
		});

		return rootView;
	}
}
