/*
 * Shows a single fact on a colored card with a category picture, and offers share, copy and like
 * actions for it. newInstance packs the fact, its type and an image URL into the argument bundle,
 * and onViewCreated reads them back. onViewCreated then loads the stored like record for the fact
 * id from the party DAO and attaches the three icon listeners. The PartyDB object loaded there is
 * the state shared between the first icon drawing and every later like click, which edits it in
 * place and writes it back with update. Sharing draws the window into a bitmap, saves it as a PNG
 * on external storage and passes it to other apps through a FileProvider content URI.
 */
package com.evrolor.lifehack.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.evrolor.lifehack.GlobalVariable;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.adapter.CardAdapter;
import com.evrolor.lifehack.custum_classes.FontIcon;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.dao.PartyDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.PartyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Party_FragmentOnline extends Fragment {


	public CardView mCardView;
	private LinearLayout firstLayout, secondLayout;
	private FrameLayout shareView;
	ProgressDialog progressDialog;
	private boolean isBookmark = false;
	private boolean isFav = false;
	private Long UPVOTE_LIKE_COUNT;
	private FontIcon shareIcon;
	FontIcon copyIcon, favIcon;
	private TextView hackText;
	private TextView upVotecount, readMorebutton, user_contributedHackStatus;
	private LinearLayout shareLayout, included_layout_stats, included_layout_status, bottom_icons_on_cardLayout, firstLayout_stats_ll;
	private ImageView hackImageView, statusImageIcon;
	private String gid;
	private AlertDialog alertDialog1;
	ArrayList<FactModel> factModels;
	private FactModel factModel;
	String hackType,imgUrl;
	TSnackbar snackbar;
	private Menu menu;
	private BottomSheetDialog mBottomSheetDialog;

	SharedPreferencesHelper preferencesHelper;
	FavouritesDB favourite;
	FavouritesDao favouritesDao;
	ArrayList<String> items = null;
	UserModel userModel = new UserModel();
	/**
	 * Starts as an empty record and is replaced in onViewCreated by the DAO lookup; the like
	 * listener edits and saves this same instance.
	 */
	PartyDB partyRecord = new PartyDB();

	PartyDao partyDao;
	int selectedIndex = 0;

	/**
	 * Set from partyRecord.isLiked when the view is built: true when the stored value is 0.
	 */
	Boolean isNotLiked = false;
	Boolean clickAllowed = true;


	/**
	 * The keys "hack", "hackType" and "imgUrl" must match the ones read back in onViewCreated; the
	 * fact goes in through putSerializable, so FactModel has to be Serializable.
	 */
	public static Party_FragmentOnline newInstance(FactModel factModel,String hackType,String imgUrl) {

		Party_FragmentOnline fragmentFirst = new Party_FragmentOnline();
		Bundle args = new Bundle();
		args.putSerializable("hack", factModel);
		args.putString("hackType", hackType);

		// for hack image
		args.putString("imgUrl", imgUrl);

		fragmentFirst.setArguments(args);

		return fragmentFirst;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_text_image, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// All setup shares one try block. Any exception, such as missing arguments leaving
		// factModel null or a color string that Color.parseColor rejects, prints a stack trace and
		// skips every later step, including listeners not yet attached.
		try {
			if (getArguments() != null) {
				factModel = (FactModel) getArguments().getSerializable("hack");
				hackType = getArguments().getString("hackType");
				imgUrl = getArguments().getString("imgUrl");
			}

			progressDialog = new ProgressDialog(getActivity());
			factModels = new ArrayList<>();

			favouritesDao = DAOFactory.getFavouritesDao(getActivity());
			preferencesHelper = new SharedPreferencesHelper(getActivity());


			// Both lookups key on the fact id turned into a string, so id 42 is looked up as "42".
			favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());


			partyDao = DAOFactory.getPartyDao(getActivity());
			// If the DAO returns null here, reading isLiked below throws and the outer catch ends
			// setup.
			partyRecord = (PartyDB) partyDao.get("" + factModel.getId());


			hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
			mCardView = (CardView) view.findViewById(R.id.cardView);
			shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
			copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
			favIcon = (FontIcon) view.findViewById(R.id.favBtn);
			hackText = (TextView) view.findViewById(R.id.hackText);
			firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
			secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);


			// Resize the card..
			mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);


			/*initializing background color*/
			mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
			// Setting hack text
			hackText.setText(factModel.getFact());

			// Category ids "1" through "10" each pick a bundled drawable. Any other id leaves the
			// image view empty, and a null id throws into the outer catch.
			if (factModel.getCategoryId().equalsIgnoreCase("1")) {
				Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
				Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
				Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
				Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
				Glide.with(getActivity()).load(R.drawable.technology).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
				Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
				Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
				Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);
			} else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
				Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);
			}  else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
				Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
			}

			hackImageView.setAdjustViewBounds(true);


			// A stored 0 means not liked and any other value means liked. The text and color set
			// for each state here must match what the click listener sets, or the icon would
			// change look on the first click.
			if (partyRecord.isLiked == 0) {
				isNotLiked = true;
				favIcon.setText("d");
				favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
			} else {
				isNotLiked = false;
				favIcon.setText("h");
				favIcon.setTextColor(getResources().getColor(R.color.like_red));
			}

			shareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					// The root view is captured, so the image holds the whole visible window, not
					// only the card.
					Bitmap fullBitmap = screenShot(mCardView.getRootView());

					// The file name is fixed, so each share overwrites the image saved by the
					// previous one.
					File file = saveBitmap(fullBitmap, "mantis_image.png");
					Log.i("chase", "filepath: " + file.getAbsolutePath());

					// The authority is the package name plus a fixed suffix and has to match a
					// FileProvider declared for the app; otherwise getUriForFile throws
					// IllegalArgumentException.
					Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));


					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
					// The text is the category name, a blank line, then the fact; for category
					// "Party" and fact "X" it reads "Party\n\nX".
					shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
					shareIntent.setType("image/png");
					// The read grant lets the receiving app open the content URI without storage
					// permission of its own.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(shareIntent, "share via"));
				}
			});


			copyIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View v) {
					// The snackbar is kept in a field so its Dismiss action can close it before
					// the LENGTH_LONG timeout ends.
					snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", Snackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							snackbar.dismiss();
						}
					});
					// Changing action button text color
					snackbar.setActionTextColor(Color.WHITE);
					// Changing background and message text color
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
					// The message view is looked up by id so its text color can be changed to
					// white on the custom background.
					TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();


					// copy to clipboard
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					// "label" only describes the clip; the fact text is all that lands on the
					// clipboard.
					ClipData clip = ClipData.newPlainText("label", factModel.getFact());
					clipboard.setPrimaryClip(clip);

				}
			});


			favIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// A handled click sets clickAllowed to false and back to true once it is done,
					// so every click toggles the like.
					if (clickAllowed) {
						clickAllowed = false;

						// Both branches fill the same fields from factModel and the saved user id
						// before calling update, so the row always carries current fact data; only
						// isLiked and the icon differ.
						if (partyRecord.isLiked == 0) {
							favIcon.setText("h");
							favIcon.setTextColor(getResources().getColor(R.color.like_red));
							partyRecord.fact_title = factModel.getCatName();
							// The user id is turned into a string and parsed, so an id that is not
							// numeric throws NumberFormatException.
							partyRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
							partyRecord.fact_id = Integer.valueOf(factModel.getId());
							partyRecord.fact_des = factModel.getFact();
							partyRecord.isLiked = 1;
							partyRecord.category_id = Integer.valueOf(factModel.getCategoryId());

							// Only the in-memory record is toggled and saved, so the next click
							// reads the new isLiked from this same object without another DAO
							// lookup.
							partyDao.update(partyRecord);
						} else {

							if (getArguments() != null) {
								// Reloads the fact from the arguments before the unliked state is
								// written.
								factModel = (FactModel) getArguments().getSerializable("hack");
							}

							favIcon.setText("d");
							favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
							partyRecord.fact_title = factModel.getCatName();
							partyRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
							partyRecord.fact_id = Integer.valueOf(factModel.getId());
							partyRecord.fact_des = factModel.getFact();
							partyRecord.isLiked = 0;
							partyRecord.category_id = Integer.valueOf(factModel.getCategoryId());

							partyDao.update(partyRecord);
						}
						clickAllowed = true;
					} else {
						clickAllowed = true;
					}
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public static Fragment newInstance(int num, String string) {
		return new Party_FragmentOnline();
	}

	/**
	 * Returns null until onViewCreated has run and found the card.
	 */
	public CardView getmCardView() {
		return mCardView;
	}


	private Bitmap screenShot(View view) {
		// ARGB_8888 takes 4 bytes per pixel, so a 1080 × 1920 window needs 1080 × 1920 × 4 =
		// 8,294,400 bytes. A view that has not been laid out has zero size, which makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	private static File saveBitmap(Bitmap bitmap, String filename) {
		// The folder sits under the external storage root; mkdirs also creates missing parents,
		// and its result is not checked.
		String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
		File dir = new File(rootDir);
		if (!dir.exists())
			dir.mkdirs();

		File file = new File(dir, filename);
		// On a write failure the stack trace is printed and the File is still returned, so the
		// file may be missing or only partly written.
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}



}
