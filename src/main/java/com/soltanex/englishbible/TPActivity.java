/*
 * Shows two passages from the "str" and "str1" extras as HTML, one in each TextView, and shares
 * the first passage when it is tapped. The "flag" extra picks the branch: 0 or 2 also apply the
 * typefaces held in MiddlewareInterface, 1 keeps the default fonts, and any other value sets no
 * text. Tapping the first text calls ShareFaceBook, which wraps the displayed text and opens
 * ShareOnFacebook with it.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class TPActivity extends SherlockActivity
{
     TextView txt;
     
     private int lIntflag=0;
     
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tp);
        
		try
		{
			// getExtras() returns null when the intent carries no extras. The outer catch then
			// swallows the exception and the screen stays empty.
			lIntflag=getIntent().getExtras().getInt("flag");
		
		if(lIntflag==0||lIntflag==2)
		{
		    txt=(TextView)findViewById(R.id.text);
		    TextView txt1 = (TextView)findViewById(R.id.text1);
		    
		    
		    // tf goes on the first text and tf_mylai on the second.
		    txt.setTypeface(MiddlewareInterface.tf);
		    txt1.setTypeface(MiddlewareInterface.tf_mylai);
			
			String strdata=getIntent().getExtras().getString("str");
			String strdata1=getIntent().getExtras().getString("str1");
		   
			// Html.fromHtml renders the passed markup, such as <br/> or <b>, as styled text.
			txt.setText(Html.fromHtml(strdata));
			txt1.setText(Html.fromHtml(strdata1));
			
			txt.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{	
					ShareFaceBook();
				}
			
				private void Copy()
				{
					try
					{
						String strdata=txt.getText().toString();
						
						String strmail="";
						strmail+="<br/>";
						strmail+="<br/>";
						
						strmail+="~";
						strmail+=strdata;
						strmail+="~";
						
					    String Copy=strmail;
						
					     Intent ii = new Intent(TPActivity.this, Copy.class);
				         Bundle bundle = new Bundle();
				          bundle.putString("Copy", Copy);
				         startActivity(ii.putExtras(bundle)); 
					}catch(Exception e)
					{
						
					}
					
					
				}
				
				
				private void Sharewhatsapp()
				{
					try
					{
							String strdata=txt.getText().toString();
						
							String strmail="";
							strmail+="<br/>";
							strmail+="<br/>";
							
							strmail+="~";
							strmail+=strdata;
							strmail+="~";
							
						    String whatsappmessage=strmail;
						    
			                Intent ii = new Intent(TPActivity.this,ShareOnFacebook.class);
					        Bundle bundle = new Bundle();
					        bundle.putString("whatsappmessage", whatsappmessage);
					        startActivity(ii.putExtras(bundle));  
					}catch(Exception e)
					{
						
					}
					
				}
			});
		 }
	  
		else if(lIntflag==1)
		{
			    txt=(TextView)findViewById(R.id.text);
			    
			    TextView txt1 = (TextView)findViewById(R.id.text1);
			    
				String strdata=getIntent().getExtras().getString("str");
				String strdata1=getIntent().getExtras().getString("str1");
			   
				txt.setText(Html.fromHtml(strdata));
				
				txt1.setText(Html.fromHtml(strdata1));
				
				
				// Same tap behaviour as the flag 0/2 branch; only the typefaces differ.
				txt.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{	
						ShareFaceBook();
						
					}
					
					private void Copy()
					{
						try
						{
							String strdata=txt.getText().toString();
						
							String strmail="";
							strmail+="<br/>";
							strmail+="<br/>";
							
							strmail+="~";
							strmail+=strdata;
							strmail+="~";
							
						    String Copy=strmail;
							
						     Intent ii = new Intent(TPActivity.this, Copy.class);
					         Bundle bundle = new Bundle();
					          bundle.putString("Copy", Copy);
					          startActivity(ii.putExtras(bundle)); 
						}catch(Exception e)
						{
							
						}
						
						
					}
					
					
					
					
					private void Sharewhatsapp()
					{
						try
						{
							String strdata=txt.getText().toString();
						
							String strmail="";
							strmail+="<br/>";
							strmail+="<br/>";
							
							strmail+="~";
							strmail+=strdata;
							strmail+="~";
							
						    String whatsappmessage=strmail;
			                Intent ii = new Intent(TPActivity.this,ShareOnFacebook.class);
					        Bundle bundle = new Bundle();
					        bundle.putString("whatsappmessage", whatsappmessage);
					        startActivity(ii.putExtras(bundle));  
					   
					}catch(Exception e)
					{
						
					}
					}
				});
	  	}
		}catch(Exception e)
		{
			
		}
	  	
	}
	
	/**
	 * Takes the text as displayed, after fromHtml rendering, puts two <br/> tags in front and
	 * wraps it in '~' marks. For example, "Psalm 23" becomes "<br/><br/>~Psalm 23~".
	 * ShareOnFacebook later turns '~' into spaces and handles <br/> per channel. Errors are
	 * swallowed.
	 */
	private void ShareFaceBook()
	{
		try
		{
			
			String strdata=txt.getText().toString();
			
			String strmail="";
			strmail+="<br/>";
			strmail+="<br/>";
			
			strmail+="~";
			strmail+=strdata;
			strmail+="~";
			
		    String facebookMessage=strmail;
		     Intent ii = new Intent(TPActivity.this, ShareOnFacebook.class);
	         Bundle bundle = new Bundle();
	          bundle.putString("facebookMessage", facebookMessage);
	         startActivity(ii.putExtras(bundle)); 
		}catch(Exception e)
		{
			
		}
	}

}
