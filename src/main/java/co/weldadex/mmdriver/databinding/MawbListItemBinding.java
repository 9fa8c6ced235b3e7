package co.weldadex.mmdriver.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds mawb_list_item, one row of the MAWB list. MawbAdapter looks the views up and hands them
 * in; the card is both the root and cardView.
 */
public final class MawbListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView lastUpdatedTxt;

  @NonNull
  public final TextView manifestedTxt;

  @NonNull
  public final TextView mawbTitleTxt;

  @NonNull
  public final TextView mawbTxt;

  public MawbListItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull TextView lastUpdatedTxt,
      @NonNull TextView manifestedTxt,
      @NonNull TextView mawbTitleTxt,
      @NonNull TextView mawbTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lastUpdatedTxt = lastUpdatedTxt;
    this.manifestedTxt = manifestedTxt;
    this.mawbTitleTxt = mawbTitleTxt;
    this.mawbTxt = mawbTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
