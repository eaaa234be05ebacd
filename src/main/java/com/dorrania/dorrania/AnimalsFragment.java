/*
 * Builds one page of a paged animals lesson. The page index given to create() travels through the
 * arguments bundle, is read back in onCreate, and is used in onCreateView to pick one
 * colon-separated row and one drawable. The row's three tokens fill text3, text4 and text5, and
 * only text3 gets the font loaded from the app assets. Tapping the picture notifies the host
 * through OnItemClikedListener and fades a second image using the host's animation, so the host
 * must implement that interface and must be a DisplayAnimals.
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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.StringTokenizer;

/**
 * One page of the animals pager. The page number selects both the row of names and the drawable in
 * image, so the two arrays must keep the same length (31) and the same order.
 */
public class AnimalsFragment extends Fragment {

        /**
         * Key written by create() and read by onCreate(). A missing key makes getInt return 0, so
         * the page would silently fall back to the first animal.
         */
        public static final String ARG_PAGE = "page";

        /**
         * Zero-based index into names and image, fixed once onCreate has run.
         */
        private int mPageNumber;

        Context context;

        /**
         * Assigned in onAttach; the tap listener and replaySound both depend on it.
         */
        OnItemClikedListener mCallback;

        // Container Activity must implement this interface
        public interface OnItemClikedListener {
            /**
             * Callers here always pass 1 rather than the page index.
             */
            public void onArticleSelected(int position);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The container activity must implement the callback interface,
            // otherwise the cast throws a ClassCastException
            mCallback = (AnimalsFragment.OnItemClikedListener) activity;
        }

        /**
         * Pager factory. The framework keeps the arguments bundle when it re-creates the fragment
         * through the empty constructor, so the page index survives a configuration change.
         */
        public static AnimalsFragment create(int pageNumber) {
            AnimalsFragment fragment = new AnimalsFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, pageNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Kept empty because the framework instantiates fragments reflectively; all state comes
         * from arguments.
         */
        public AnimalsFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments() is null for a fragment built with the bare constructor, which makes
            // this line throw NullPointerException.
            mPageNumber = getArguments().getInt(ARG_PAGE);
        }


        // Inflate the layout resource that'll be returned
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Each row holds three colon-separated tokens, read as Gurmukhi, transliteration,
            // English. Valid pages are 0 to 30; a larger index throws
            // ArrayIndexOutOfBoundsException, and a row missing a token makes nextToken() throw
            // NoSuchElementException.
            String[] names = {"hwQI:haathi:elephant",
                                "ie`l:il:eagle",
                                "bWdr:baandar:monkey",
                                "gW:gaan:cow",
                                "lMUbVI:Loombrhi:fox",
                                "ku`kV:kukarh:rooster",
                                "^rgoS:khargosh:rabbit",
                                "Syr:sher:lion",
                                "Byf:bhaide:sheep",
                                "bq`K:battakh:duck",
                                "cUhw:chuha:mouse",
                                "ib`lI:billi:cat",
                                "ku`qw:kutta:dog",
                                "Kooqw:khota:donkey",
                                "m`CI:machhi:fish",
                                "b`krI:bakri:goat",
                                "qoqw:tota:parrot",
                                "mor:mor:peacock",
                                "pMCI:punchhi:bird",
                                "GoVw:khorha:horse",
                                "m`J:majh:buffalo",
                                "Xwk:yaak:yak",
                                "gwlHV:galharh:squirrel",
                                "ihrn:hirn:deer",
                                "iq`qlI:tittlee:butterfly",
                                "kIVI:keerhi:ant",
                                "ir`C:ricch:bear",
                                "sUr:soor:pig",
                                "aUT:oonth:camel",
                                "f`fU:dadoo:frog",
                                "au`lU:oollu:owl"};


            // Not attached to container here; the pager attaches the returned view.
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_animals_fragment, container, false);
            // Page 4, for example, reads the fifth row and splits it into the three tokens below.
            StringTokenizer st = new StringTokenizer(names[getPointerPlaceInt()], ":");
            String gurmukhi = st.nextToken();
            String transliteration = st.nextToken();
            String english = st.nextToken();

            ((TextView) rootView.findViewById(R.id.text3)).setText(gurmukhi);
            ((TextView) rootView.findViewById(R.id.text4)).setText(transliteration);
            ((TextView) rootView.findViewById(R.id.text5)).setText(english);

            // Loaded again on each view creation, and applied only to text3; text4 and text5 keep
            // the layout's font.
            Typeface amrlip = Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf");
            ((TextView) rootView.findViewById(R.id.text3)).setTypeface(amrlip);

            // Page picture, which also serves as the tap target.
            ImageView imagebutton = rootView.findViewById(R.id.imageview1);
            int pointer = getPointerPlaceInt();
            int image[] = {R.drawable.animals_01, R.drawable.animals_02, R.drawable.animals_03,
                    R.drawable.animals_04, R.drawable.animals_05, R.drawable.animals_06, R.drawable.animals_07,
                    R.drawable.animals_08, R.drawable.animals_09,
                    R.drawable.animals_10, R.drawable.animals_11, R.drawable.animals_12,
                    R.drawable.animals_13, R.drawable.animals_14, R.drawable.animals_15,
                    R.drawable.animals_16, R.drawable.animals_17, R.drawable.animals_18,
                    R.drawable.animals_19, R.drawable.animals_20, R.drawable.animals_21,
                    R.drawable.animals_22, R.drawable.animals_23, R.drawable.animals_24,
                    R.drawable.animals_25, R.drawable.animals_26, R.drawable.animals_27,
                    R.drawable.animals_28, R.drawable.animals_29, R.drawable.animals_30,
                    R.drawable.animals_31};
            // Same index as the names row, so page 0 shows animals_01.
            imagebutton.setImageResource(image[pointer]);

            // imageview2 is fetched through getView() when the tap happens, when the view is
            // guaranteed to exist.
            imagebutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Sends 1 regardless of which animal is shown.
                    mCallback.onArticleSelected(1);
                    ImageView imagebutton = getView().findViewById(R.id.imageview2);
                    imagebutton.setVisibility(View.VISIBLE);
                    // Requires the host to be DisplayAnimals, or the cast throws
                    // ClassCastException. All pages share the host's single animation instance.
                    Animation animationFadeOut = ((DisplayAnimals) getActivity()).animationFadeOut;
                    imagebutton.startAnimation(animationFadeOut);
                    // Set INVISIBLE straight after starting the fade so the overlay is hidden once
                    // the animation completes.
                    imagebutton.setVisibility(View.INVISIBLE);

                }
            });

            return rootView;
        }


        @Override
        public void onConfigurationChanged(Configuration myConfig) {
            super.onConfigurationChanged(myConfig);

        }


        /**
         * Returns the same value as getPointerPlaceInt().
         */
        public int getPageNumber() {
            return mPageNumber;
        }

        /**
         * One-based page number padded to two digits: page 0 gives "01", page 8 gives "09", and
         * page 30 gives "31".
         */
        public String getPointerPlace() {

            String newPointerPlace;

            if (mPageNumber >= 0 && mPageNumber <= 8) {
                newPointerPlace = "0" + (mPageNumber + 1);
                return newPointerPlace;
            } else {
                newPointerPlace = String.valueOf((mPageNumber + 1));
                return newPointerPlace;
            }
        }

        public int getPointerPlaceInt() {
            return mPageNumber;
        }

        /**
         * Same host notification as a tap, but it hides imageview2 immediately without the fade.
         * It relies on getView() being non-null, so it only works while the page's view exists.
         */
        public void replaySound(View view)
        {
            mCallback.onArticleSelected(1);
            ImageView imagebutton = getView().findViewById(R.id.imageview2);
            imagebutton.setVisibility(View.INVISIBLE);
        }

    }
