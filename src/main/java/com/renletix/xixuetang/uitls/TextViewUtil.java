/*
 * Puts a file-type icon at the left of a TextView based on the file name. setCompoundDrawable
 * keeps the text and adds a 24x24 icon. setDrawable acts only on a few default attachment names
 * and replaces the text with a 30x30 icon.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renletix.xixuetang.R;

public class TextViewUtil {
	public static void setCompoundDrawable(Context context, TextView tv, String fileName){
		// Any name that is neither audio nor video keeps the generic icon. Audio is checked first.
		int drawableId = R.drawable.other_ext;
		if(CommonUtils.isAudio(fileName)){
			drawableId = R.drawable.sound_ext;
		}
		else if(CommonUtils.isVideo(fileName)){
			drawableId = R.drawable.video_ext;
		}
		Drawable drawable = context.getResources().getDrawable(drawableId);
		// setCompoundDrawables draws a drawable only within the bounds already set on it, given
		// here in raw pixels.
		drawable.setBounds(0, 0, 24, 24);
		tv.setCompoundDrawablePadding(8);
		tv.setCompoundDrawables(drawable, null, null, null);
	}
	public static void setDrawable(Context context, TextView tv, String path){
		String fileName=StringUtil.getFileName(path);
		// Default attachment names are shown as an icon instead of text
		if(fileName.toUpperCase().equals("PHOTO.JPG")||fileName.toUpperCase().equals("SOUND.MP3")||fileName.toUpperCase().equals("HANDWRITTENPICTURE.PNG")||fileName.toUpperCase().equals("HANDWRITTENPICTURE.JPG")){
			// The name check ignores case, so photo.jpg also matches. Any other name leaves the
			// TextView unchanged.
			int drawableId = R.drawable.attach_blue;
			if(CommonUtils.isAudio(fileName)){
				drawableId = R.drawable.audio_blue;
			}
			else if(CommonUtils.isVideo(fileName)){
				drawableId = R.drawable.video_blue;
			}
			else if(CommonUtils.isImg(fileName)){
				drawableId = R.drawable.image_blue;
			}
			Drawable drawable = context.getResources().getDrawable(drawableId);
			drawable.setBounds(0, 0, 30, 30);
			// The text is cleared so only the icon shows.
			tv.setText("");
			tv.setCompoundDrawablePadding(0);
			tv.setCompoundDrawables(drawable, null, null, null);
		}
	}
}
