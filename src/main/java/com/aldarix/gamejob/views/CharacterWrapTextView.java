/*
 * Replaces every ordinary space with a no-break space whenever text is set, so lines wrap between
 * characters instead of at word boundaries. Styled and plain text both pass through the single
 * setText override.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CharacterWrapTextView extends AppCompatTextView
{
    public CharacterWrapTextView(Context context)
    {
        super(context);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence original, TextView.BufferType type)
    {
        // 일반 공백을 NO-BREAK SPACE(0x00A0)로 바꿔 단어 단위가 아닌 글자 단위로 줄바꿈되게 함
        CharSequence work = original;
        if (original instanceof Spanned)
        {
            // Replacing one character with one character keeps the length unchanged, so the index
            // stays valid and existing spans are kept.
            SpannableStringBuilder builder = new SpannableStringBuilder(original);
            for (int i = 0; i < builder.length(); i++)
            {
                if (builder.charAt(i) == ' ')
                {
                    builder.replace(i, i + 1, "\u00A0");
                }
            }
            work = builder;
        }
        else if (original != null)
        {
            work = original.toString().replace(" ", "\u00A0");
        }

        super.setText(work, type);
    }

}
