/*
 * Shows one colour page: the page number stored in the fragment arguments picks one
 * colon-separated entry and one drawable from two parallel eleven-item tables, which fill three
 * text views and an image. Build the fragment with create, because onCreate reads the page from
 * its arguments. Tapping the image reports position 1 to the host activity through
 * OnItemClikedListener and plays the host's animationFadeOut on a second image view.
 */
package com.dorrania.dorrania;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.StringTokenizer;

public class ColorsFragment extends Fragment {
	public static final  String ARG_PAGE = "page";
	private int mPageNumber;

	OnItemClikedListener mCallback;
	public interface OnItemClikedListener {
		public void onArticleSelected(int position);
		
	}

	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // The host activity must implement OnItemClikedListener, or this cast throws
	        // ClassCastException; both click paths call mCallback.
	        mCallback = (OnItemClikedListener) activity;
	    }
	  
	  Context context;
		
	   

	public static ColorsFragment create(int pageNumber) {
		ColorsFragment fragment = new ColorsFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ColorsFragment() {
	
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns a bundle only when the fragment was built through create; with
		// the bare constructor it is null and this line fails.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String [] names={"lwl:laal:red",
				         "nIlw:neela:blue",
				         "pIlw:peela:yellow",
				         "hrw:harra:green",
				         "gulwbI:gulabi:pink",
		                 "jwmnI:jaamni:purple",
		                 "BUurw:bhura:brown",
		                 "slytI:slaiti:grey",
		                 "sMqrw:santra:orange",
		                 "kwlw:kaala:black",
		                 "ic`tw:chitta:white", };
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_colors_fragment, container, false);
		// The page number indexes both names and imageId, which each hold 11 entries, so pages
		// must run from 0 to 10. The tokens are taken in order, so "hrw:harra:green" gives gmk
		// "hrw", eng "harra" and hin "green".
		StringTokenizer st = new StringTokenizer(names[getPointerPlaceInt()],":");
		   String gmk = st.nextToken(); 
		    String eng= st.nextToken(); 
		    String hin= st.nextToken(); 
		    TextView text3 = rootView.findViewById(R.id.text3);
			text3.setText(gmk);
			TextView text4 = rootView.findViewById(R.id.text4);
			text4.setText(eng);
			TextView text5 = rootView.findViewById(R.id.text5);
			text5.setText(hin);
		
			// Only the first token is drawn in the bundled amrlipi font; the other two keep the
			// layout's typeface.
			Typeface gmk_font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf");
			text3.setTypeface(gmk_font2);
		
		
			
			ImageView imageview= rootView.findViewById(R.id.imageview1);
			
			
			int[]  imageId={R.drawable.colors_01,    
		    		   R.drawable.colors_02,
		    		   R.drawable.colors_03,
		    		   R.drawable.colors_04,
		    		   R.drawable.colors_05,
		    		   R.drawable.colors_06,
		    		   R.drawable.colors_07,
		    		   R.drawable.colors_08,
		    		   R.drawable.colors_09,
		    		   R.drawable.colors_10,
		    		   R.drawable.colors_11,};
			
			
			imageview.setImageResource(imageId[getPointerPlaceInt()]);
		
		// sets the click animation, on normal image click
			
			imageview.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	mCallback.onArticleSelected(1);
			    	ImageView imageview1= getView().findViewById(R.id.imageview2);
			        imageview1.setVisibility(View.VISIBLE);
			        // The host must be DisplayColors, since its animationFadeOut field is read
			        // through this cast.
			        imageview1.startAnimation(((DisplayColors) getActivity()).animationFadeOut);
			        imageview1.setVisibility(View.INVISIBLE);
			        
			    }
			});
				
                 
		return rootView;
		

	}

	@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
}

	

	public int getPageNumber() {
		return mPageNumber;
	}

	public String getPointerPlace() {
		String pointerplace="";
		if(mPageNumber>=0 && mPageNumber<=8)
		{
			// Pages 0 to 8 get a leading zero, so page 3 gives "04", while page 9 takes the else
			// branch and gives "10".
			pointerplace="0"+(mPageNumber+1);
		} 
		else{
			pointerplace=String.valueOf(mPageNumber+1);
		}
		
		
		return pointerplace;
	}
	/**
	 * Returns the zero-based page number unchanged, unlike getPointerPlace, which is one-based and
	 * zero-padded.
	 */
	public int getPointerPlaceInt() {
	
		
		
		return mPageNumber;
	}
	
	/**
	 * Reports position 1 to the host just as the image click does, then hides imageview2 without
	 * starting the fade animation.
	 */
	public void replaySound(View v){
		
    	mCallback.onArticleSelected(1);
    	ImageView imageview= getView().findViewById(R.id.imageview2);
		imageview.setVisibility(View.INVISIBLE);}
	
}
