/*
 * Builds one page of a paged alphabet lesson. The page index passed to create() is stored in the
 * arguments bundle, read back in onCreate, and used in onCreateView to pick one colon-separated
 * row of text and one drawable. The row is split into four tokens shown in text1, text3, text4 and
 * text5, and text1 and text3 are drawn in a font loaded from the app assets. Tapping the picture
 * reports to the host activity through OnItemClikedListener and plays the host's fade-out
 * animation on a second image, so the host must implement that interface and must be a
 * DisplayAlphabet.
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
 * One page of the alphabet pager. The page number selects both the row of names and the drawable
 * in image, so the two arrays must keep the same length (40) and the same order.
 */
public class AlphabetFragment extends Fragment {

        /**
         * Bundle key shared by create() and onCreate(). If the two ever use different keys, getInt
         * finds nothing and the page silently reads back as 0.
         */
        public static final String ARG_PAGE = "page";

        /**
         * Zero-based index into both names and image. It is set once in onCreate and every getter
         * below returns it or derives from it.
         */
        private int mPageNumber;

        Context context;

        /**
         * Assigned in onAttach from the host activity. Both the tap listener and replaySound call
         * through it.
         */
        OnItemClikedListener mCallback;

        // Container Activity must implement this interface
        public interface OnItemClikedListener {
            /**
             * Both callers in this class pass the fixed value 1, not the page index.
             */
            public void onArticleSelected(int position);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The container activity must implement the callback interface,
            // otherwise the cast throws a ClassCastException
            mCallback = (OnItemClikedListener) activity;
        }

        /**
         * Factory the pager should use. It stores the page in the arguments bundle, which the
         * framework keeps when it re-creates the fragment through the empty constructor, so the
         * page survives a configuration change.
         */
        public static AlphabetFragment create(int pageNumber) {
            AlphabetFragment fragment = new AlphabetFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, pageNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Empty constructor for framework re-creation; the page comes only from the arguments set
         * by create().
         */
        public AlphabetFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Throws a NullPointerException if the fragment was built without create(), because
            // getArguments() is then null.
            mPageNumber = getArguments().getInt(ARG_PAGE);
        }


        // Inflate the layout resource that'll be returned
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Each row holds four colon-separated tokens, read in the order letter, Gurmukhi,
            // English, transliteration. A row with fewer tokens makes nextToken() throw
            // NoSuchElementException, and no field may itself contain a colon. Valid pages are 0
            // to 39; any other index throws ArrayIndexOutOfBoundsException.
            String[] names =
                    {"a:aUT:camel:oontth", "A:AMb:mango:amb", "e:ie`l:eagle:il", "s:syb:apple:sayb",
                            "h:hwQI:elephant:haathi", "k:kylw:banana:kela", "K:KIrw:cucumber:kheera",
                            "g:gW:cow:gaan", "G:Gr:house:ghar", "|:|`|W:ngangain:ngangain",
                            "c:cmcw:spoon:chamcha", "C:C`qrI:umbrella:chhatri", "j:j`g:jug:jug",
                            "J:JMfw:flag:jhanda", "\\:\\M\\w:ninyian:ninyian", "t:tmwtr:tomato:tamater",
                            "T:Tylw:wheel barrow:thhela", "f:f`fU:frog:dadoo",
                            "F:Fol:drum:dhol", "x:xwxw:ananna:ananna", "q:qblw:tabla:tabla",
                            "Q:QYlw:bag:thaila", "d:dr`^q:tree:drakhat", "D:Dwgw:thread:dhaga",
                            "n:inMbU:lemon:nimbu", "p:pqMg:kite:patang", "P:Pl:fruit:fal",
                            "b:bq`K:duck:battakh", "B:Byf:sheep:bhaide", "m:m`CI:fish: machhi",
                            "X:Xwk:yak:yaak", "r:ir`C:bear:richh", "l:lMUbVI:fox:Loombrhi",
                            "v:vwjw:harmonium:waja", "V:VwVw:rharha:rharha", "S:Syr:lion:sher",
                            "^:^rgoS:rabbit:khargosh", "Z:Zubwrw:baloon:gubara", "z:zMjIr:chain:zanzeer",
                            "&:&uhwrw:fountain:foohara"};

            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_alphabet_fragment, container, false);

            // Page 2, for example, selects the third row of names, and its four tokens fill the
            // four text views below.
            StringTokenizer st = new StringTokenizer(names[getPointerPlaceInt()], ":");
            String letter = st.nextToken();
            String gurmukhi = st.nextToken();
            String english = st.nextToken();
            String transliteration = st.nextToken();

            ((TextView) rootView.findViewById(R.id.text1)).setText(getPointerPlace());
            ((TextView) rootView.findViewById(R.id.text1)).setText(letter);
            ((TextView) rootView.findViewById(R.id.text3)).setText(gurmukhi);
            ((TextView) rootView.findViewById(R.id.text4)).setText(english);
            ((TextView) rootView.findViewById(R.id.text5)).setText(transliteration);

            // The font is loaded from assets on every onCreateView call. getActivity() is non-null
            // here because the view is only created while the fragment is attached.
            Typeface amrlip = Typeface.createFromAsset(getActivity().getAssets(), "fonts/amrlipi.ttf");
            ((TextView) rootView.findViewById(R.id.text1)).setTypeface(amrlip);
            ((TextView) rootView.findViewById(R.id.text3)).setTypeface(amrlip);


            // Picture for this page; it is also the tap target that triggers the callback.
            ImageView imagebutton = rootView.findViewById(R.id.imageview1);
            int pointer = getPointerPlaceInt();
            int image[] = {R.drawable.alphabet_01, R.drawable.alphabet_02, R.drawable.alphabet_03,
                    R.drawable.alphabet_04, R.drawable.alphabet_05, R.drawable.alphabet_06, R.drawable.alphabet_07,
                    R.drawable.alphabet_08, R.drawable.alphabet_09,
                    R.drawable.alphabet_10, R.drawable.alphabet_11, R.drawable.alphabet_12,
                    R.drawable.alphabet_13, R.drawable.alphabet_14, R.drawable.alphabet_15,
                    R.drawable.alphabet_16, R.drawable.alphabet_17, R.drawable.alphabet_18,
                    R.drawable.alphabet_19, R.drawable.alphabet_20, R.drawable.alphabet_21,
                    R.drawable.alphabet_22, R.drawable.alphabet_23, R.drawable.alphabet_24,
                    R.drawable.alphabet_25, R.drawable.alphabet_26, R.drawable.alphabet_27,
                    R.drawable.alphabet_28, R.drawable.alphabet_29, R.drawable.alphabet_30,
                    R.drawable.alphabet_31, R.drawable.alphabet_32, R.drawable.alphabet_33,
                    R.drawable.alphabet_34, R.drawable.alphabet_35, R.drawable.alphabet_36,
                    R.drawable.alphabet_37, R.drawable.alphabet_38, R.drawable.alphabet_39,
                    R.drawable.alphabet_40};
            // Same index as the names row, so page 0 shows alphabet_01.
            imagebutton.setImageResource(image[pointer]);

            // The listener looks up imageview2 through getView() only at tap time, when the view
            // is known to exist.
            imagebutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Always sends 1, whatever page is shown.
                    mCallback.onArticleSelected(1);
                    ImageView imagebutton = getView().findViewById(R.id.imageview2);
                    imagebutton.setVisibility(View.VISIBLE);
                    // Casting to DisplayAlphabet throws ClassCastException under any other host.
                    // The animation object belongs to the host, so every page reuses the same
                    // instance.
                    Animation animationFadeOut = ((DisplayAlphabet) getActivity()).animationFadeOut;
                    imagebutton.startAnimation(animationFadeOut);
                    // Marked INVISIBLE right after the fade starts so the overlay stays hidden
                    // once the animation ends.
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
         * Returns the one-based page number, padded to two digits for pages 0 to 8. For example,
         * page 3 gives "04", page 9 gives "10" and page 39 gives "40".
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
         * Notifies the host the same way a tap does, but hides imageview2 at once with no fade.
         * getView() is null before onCreateView and after the view is destroyed, so this must only
         * run while the page is on screen.
         */
        public void replaySound(View view)
        {
            mCallback.onArticleSelected(1);
            ImageView imagebutton = getView().findViewById(R.id.imageview2);
            imagebutton.setVisibility(View.INVISIBLE);
        }

    }
