/*
 * Binds a leaderboard row of rank, name and score texts to four variables: an entry, a highlighted
 * switch, a title and a rank. When highlighted is true the row works as a header, showing fixed
 * header strings for rank and name, the title in the score column, light text and all-caps names.
 * Otherwise it shows the rank number, the entry's name and its value. b() takes and clears the
 * dirty bits, sets branch bits above 0x10 to record which inputs each view still needs, computes
 * only those, and writes the views whose masks match.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.LeaderboardEntry;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import ui.adapter.ViewBindings;

public final class LeaderboardItemBindingImpl extends LeaderboardEntryBinding {

    // Dirty bits: 1 entry, 2 highlighted, 4 title, 8 rank, 0x10 all
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView rankView;
    public final TextView nameView;
    public final TextView scoreView;

    public LeaderboardItemBindingImpl(View root, DataBindingComponent component) {
        // Four slots and no id map: only the root layout and the three text views are collected.
        this(root, component, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private LeaderboardItemBindingImpl(View root, DataBindingComponent component, Object[] objects) {
        super(root, component);
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        this.rankView = (TextView)objects[1];
        this.rankView.setTag(null);
        this.nameView = (TextView)objects[2];
        this.nameView.setTag(null);
        this.scoreView = (TextView)objects[3];
        this.scoreView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LeaderboardEntry entry = this.entry;
        boolean highlighted = this.highlighted;
        // This local starts as the title, which is what the score column shows on a highlighted
        // row.
        String scoreText = this.title;
        int rank = this.rank;
        // The background follows the entry's own isHighlight flag, not the highlighted variable. A
        // null entry counts as not highlighted and gets no background, and the null drawable later
        // clears any earlier background.
        long entryFlags = dirtyFlags & 0x11L;
        Drawable drawable;
        if (entryFlags != 0L) {
            boolean isHighlight;
            if (entry != null) {
                isHighlight = entry.isHighlight();
            } else {
                isHighlight = false;
            }
            if (entryFlags != 0L) {
                dirtyFlags |= isHighlight ? 1024L : 512L;
            }
            if (isHighlight) {
                drawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.shape_background_leaderboard_item);
            } else {
                drawable = null;
            }
        } else {
            drawable = null;
        }
        // Medium remains the name and score font on highlighted rows; plain rows replace it with
        // the rank-based font chosen below.
        int rowFont = R.font.brandon_text_medium;
        float rankTextSize;
        int textColor;
        int rankFont;
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x12L) != 0L) {
                long flags;
                long extraFlag;
                if (highlighted) {
                    flags = dirtyFlags | 0x40L | 0x4000L;
                    extraFlag = 65536L;
                } else {
                    flags = dirtyFlags | 0x20L | 0x2000L;
                    extraFlag = 32768L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // These bits mark what a plain row must recompute: 0x80 for the name, 0x800 and
            // 0x80000 for the rank text and rank font, and 0x20000 for the score. Highlighted rows
            // set other bits instead, so those values are skipped for them.
            if ((dirtyFlags & 0x13L) != 0L) {
                if (highlighted) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (highlighted) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x80000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                if (highlighted) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Header rows get the small-header size, light text and a medium rank font; plain rows
            // get the subtitle size, normal text and bold. getDimension returns pixels, which is
            // why the size is later applied with unit 0 (TypedValue.COMPLEX_UNIT_PX).
            if ((dirtyFlags & 0x12L) != 0L) {
                rankTextSize = highlighted ? this.rankView.getResources().getDimension(R.dimen.text_small_header)
                        : this.rankView.getResources().getDimension(R.dimen.text_subtitle);
                if (highlighted) {
                    textColor = R.color.text_light;
                } else {
                    textColor = R.color.text;
                }
                rankFont = highlighted ? R.font.brandon_text_medium : R.font.brandon_text_bold;
            } else {
                rankTextSize = 0.0F;
                textColor = 0;
                rankFont = 0;
            }
        } else {
            rankTextSize = 0.0F;
            textColor = 0;
            rankFont = 0;
        }
        String name;
        String score;
        if ((dirtyFlags & 0x20080L) != 0L) {
            name = (dirtyFlags & 0x80L) != 0L && entry != null ? entry.getName() : null;
            // A null entry gives a null name. The score is truncated, not rounded: a value of 12.7
            // shows as 12, and a null entry shows 0 rather than an empty score.
            score = (dirtyFlags & 0x20000L) != 0L ? String.valueOf((int) (entry != null ? entry.getVal() : 0.0)) : null;
        } else {
            score = null;
            name = null;
        }
        int rankValueFont;
        String rankText;
        if ((dirtyFlags & 0x80800L) != 0L) {
            long rankFontFlags = dirtyFlags & 0x80000L;
            if (rankFontFlags != 0L) {
                // Only first place gets the bold font: rank 1 makes name and score bold, while
                // rank 3 makes them regular.
                boolean firstPlace = rank == 1;
                if (rankFontFlags != 0L) {
                    dirtyFlags |= firstPlace ? 4194304L : 2097152L;
                }
                rankValueFont = firstPlace ? R.font.brandon_text_bold : R.font.brandon_text_regular;
            } else {
                rankValueFont = 0;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                rankText = String.valueOf(rank);
            } else {
                rankText = null;
            }
        } else {
            rankValueFont = 0;
            rankText = null;
        }
        long nameFlags = dirtyFlags & 0x13L;
        // On a header row the name column shows the leaderboard_header_name string whatever the
        // entry holds; otherwise it shows the entry's name, or null when there is no entry.
        String nameText = nameFlags != 0L ? highlighted ? this.nameView.getResources().getString(R.string.leaderboard_header_name) : name : null;
        long rankFlags = dirtyFlags & 0x1aL;
        // On a header row the rank column shows the header rank string and rowFont keeps medium;
        // on a plain row rankText stays the number computed above and rowFont takes the rank font.
        if (rankFlags != 0L) {
            if (highlighted) {
                rankText = this.rankView.getResources().getString(R.string.leaderboard_header_rank);
            }
            if (!highlighted) {
                rowFont = rankValueFont;
            }
        } else {
            rankText = null;
            rowFont = 0;
        }
        long scoreFlags = dirtyFlags & 0x17L;
        // A header row keeps the title here; a plain row swaps in the computed score.
        if (scoreFlags != 0L) {
            if (!highlighted) {
                scoreText = score;
            }
        } else {
            scoreText = null;
        }
        if ((0x11L & dirtyFlags) != 0L) {
            this.rootLayout.setBackground(drawable);
        }
        // Color, size, rank font and all-caps depend only on highlighted, so they change only with
        // bit 2 or the all bit.
        if ((dirtyFlags & 0x12L) != 0L) {
            ViewBindings.setTextColorRes(this.rankView, textColor);
            this.rankView.setTextSize(0, rankTextSize);
            TextView rankView = this.rankView;
            Context context = rankView.getContext();
            rankView.setTypeface(ResourcesCompat.getFont(context, rankFont));
            ViewBindings.setTextColorRes(this.nameView, textColor);
            ViewBindings.setTextColorRes(this.scoreView, textColor);
            // setAllCaps is called only on API 14 and later; on older builds the names keep their
            // case.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 14) {
                this.nameView.setAllCaps(highlighted);
            }
        }
        // Name and score fonts depend on rank, so they are set here together with the rank text
        // rather than with the other styling.
        if (rankFlags != 0L) {
            TextBindingAdapter.setText(this.rankView, rankText);
            TextView nameView = this.nameView;
            Context context = nameView.getContext();
            nameView.setTypeface(ResourcesCompat.getFont(context, rowFont));
            TextView scoreView = this.scoreView;
            Context scoreContext = scoreView.getContext();
            scoreView.setTypeface(ResourcesCompat.getFont(scoreContext, rowFont));
        }
        if (nameFlags != 0L) {
            TextBindingAdapter.setText(this.nameView, nameText);
        }
        if (scoreFlags != 0L) {
            TextBindingAdapter.setText(this.scoreView, scoreText);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        boolean set = true;
        if (75 == variableId) {
            setEntry((LeaderboardEntry)variable);
        } else {
            if (65 == variableId) {
                setHighlighted((Boolean)variable);
            } else {
                if (93 == variableId) {
                    setTitle((String)variable);
                } else {
                    if (92 == variableId) {
                        setRank((Integer)variable);
                    } else {
                        set = false;
                    }
                }
            }
        }
        return set;
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(65);
        k();
    }

    @Override
    public final void setEntry(LeaderboardEntry entry) {
        this.entry = entry;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(75);
        k();
    }

    @Override
    public final void setRank(int rank) {
        this.rank = rank;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(92);
        k();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(93);
        k();
    }
}
