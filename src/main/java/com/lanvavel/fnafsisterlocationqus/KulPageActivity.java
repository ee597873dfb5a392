/*
 * Shows one of four content pages, chosen by the "page" extra of the launching intent, and builds
 * its whole view tree in code. onCreate puts a Back/Next button bar on top. It then walks the
 * page's XML resource with a pull parser and passes the text of each t, b or img tag to
 * write_text, write_title or write_img, which each append a view to llMain. llMain sits in a
 * ScrollView below the bar, so the bar stays fixed while the content scrolls. Back and Next each
 * start a new instance of this activity for the neighbouring page and finish the current one.
 */
package com.lanvavel.fnafsisterlocationqus;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KulPageActivity extends Activity {
    /**
     * Id of the XML resource for the current page, chosen from page just before parsing.
     */
    int resource;
    /**
     * Column that receives every parsed view; the write methods add to it, so it must exist before
     * parsing starts.
     */
    LinearLayout llMain;
    String page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            page = extras.getString("page");
        }
        // Outer column holding the button bar on top and, after parsing, the scrolling content
        // below it.
        LinearLayout llMain2 = new LinearLayout(this);
        llMain2.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        LinearLayout.LayoutParams llMain2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llMain2.setLayoutParams(llMain2Params);
        llMain2.setOrientation(LinearLayout.VERTICAL);
        llMain = new LinearLayout(this);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setBackgroundColor(getResources().getColor(R.color.bg));
        ActionBar.LayoutParams llMainParams = new ActionBar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); // instead MATCH_PARENT you can set your sizes
        llMain.setLayoutParams(llMainParams);
        RelativeLayout rll = new RelativeLayout(this);
 
        RelativeLayout.LayoutParams rllparams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rll.setLayoutParams(rllparams);
        Button rbt1 = new Button(this);
        rbt1.setText("Back");
        RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rbt1.setLayoutParams(btParams);
        rbt1.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
        rll.addView(rbt1);
 
        Button rbt2 = new Button(this);
 
        rbt2.setText("Next");
        RelativeLayout.LayoutParams btParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rbt2.setLayoutParams(btParams2);
        rbt2.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
        rll.addView(rbt2);
 
        // Back steps to the previous page and wraps from page1 to page4. Because each click also
        // finishes this instance, only one page activity is kept at a time rather than a growing
        // stack.
        View.OnClickListener backListener = new   View.OnClickListener() {
        @Override
        public void onClick(View v) {
                Intent newpage = new Intent(KulPageActivity.this, KulPageActivity.class);
                switch (page){
                    case "page1":
                    newpage.putExtra("page", "page4");
                    break;
                    case "page2":
                    newpage.putExtra("page", "page1");
                    break;
                    case "page3":
                    newpage.putExtra("page", "page2");
                    break;
                    case "page4":
                    newpage.putExtra("page", "page3");
                    break;
                }
                startActivity(newpage);
                KulPageActivity.this.finish();
            }
        };
         
        // Next mirrors Back: page1 goes to page2 and so on, and page4 wraps round to page1.
        View.OnClickListener nextListener = new   View.OnClickListener () {
        @Override
        public void onClick(View v) {
                Intent newpage = new Intent(KulPageActivity.this, KulPageActivity.class);
                switch (page){
                    case "page1":
                    newpage.putExtra("page", "page2");
                    break;
                    case "page2":
                    newpage.putExtra("page", "page3");
                    break;
                    case "page3":
                    newpage.putExtra("page", "page4");
                    break;
                    case "page4":
                    newpage.putExtra("page", "page1");
                    break;
                }
                startActivity(newpage);
                KulPageActivity.this.finish();
            }
        };
 
        rbt1.setOnClickListener(backListener);
        rbt2.setOnClickListener(nextListener);
 
        // The bar is added first so it stays above the ScrollView that is added after parsing.
        llMain2.addView(rll);
        switch (page) {
        case "page1": resource = R.xml.p1;
            break;
        case "page2": resource = R.xml.p2;
            break;
        case "page3": resource = R.xml.p3;
            break;
        case "page4": resource = R.xml.p4;
        }
        // For example, a page value of "page3" makes the parser read R.xml.p3.
        XmlResourceParser parser = getResources().getXml(resource);
        try {
        // Each pass looks at the current event and advances once at the bottom. A matched tag
        // advances one extra step first, to reach the text event that follows it.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    String xml_name = parser.getName();
                    if (xml_name.equals("t")) {
                    // Moves to the event after the start tag, read as the tag's text, so
                    // <t>Hello</t> adds a body TextView reading Hello.
                    parser.next();
                    write_text(parser.getText());
                    }
                    if (xml_name.equals("b")) {
                    parser.next();
                    write_title(parser.getText());
                    }
                    if (xml_name.equals("img")) {
                    parser.next();
                    write_img(parser.getText());
                    }
                    break;
                }
                parser.next();
            }
        }
        catch (XmlPullParserException e) {
            // Parse errors are only logged; views added before the error stay, and the page is
            // still shown below.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Releases the parser whether or not parsing succeeded.
            parser.close();
        }
        
        ScrollView sv = new ScrollView(this);
        sv.addView(llMain);
        llMain2.addView(sv);
        setContentView(llMain2);
    }
 
    /**
     * Body text is left aligned and sized in raw pixels from dimen1, since getDimension already
     * returns a pixel value and COMPLEX_UNIT_PX applies it unchanged.
     */
    private void write_text(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(getResources().getColor(R.color.color3));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen1));
        llMain.addView(tv);
    }
    /**
     * Headings are centred and use the same pixel-size approach with dimen2.
     */
    private void write_title(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen2));
        llMain.addView(tv);
    }
    private void write_img(String link) {
        ImageView im1 = new ImageView(this);
        // The tag text is taken as a drawable name and resolved at runtime against this package's
        // drawables; getIdentifier returns 0 when no drawable has that name.
        im1.setImageResource(getResources().getIdentifier(link,"drawable", getPackageName()));
        // Together with the full-width, wrap-content height, this keeps the image's aspect ratio
        // as it stretches across the column.
        im1.setAdjustViewBounds(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        im1.setLayoutParams(params);
        llMain.addView(im1);
    }
 
}
