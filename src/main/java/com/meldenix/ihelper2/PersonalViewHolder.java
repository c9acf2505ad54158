/*
 * Field holder with no behavior of its own, filled when a row is inflated and read back when the
 * row is reused.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one row of PersonalAdapter: the business fields for business_item rows, the global
 * fields for global_collect_item rows. Kept as the row's tag.
 */
class PersonalViewHolder
{
  public ImageView businessImage;
  public TextView businessName;
  public TextView businessGrade;
  public TextView businessComment;
  public TextView businessAddress;
  LinearLayout businessLayout;
  public ImageView globalImage;
  public TextView globalName;
  public TextView globalTime;
  public TextView globalPrice;
  LinearLayout globalLayout;
  final PersonalAdapter adapter;

  PersonalViewHolder(PersonalAdapter paramPersonalAdapter)
  {
    adapter = paramPersonalAdapter;
  }
}
