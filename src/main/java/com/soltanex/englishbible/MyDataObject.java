/*
 * Plain holder for flag, book, chapter and verse numbers plus a string index, each with a getter
 * and setter that do no checking.
 */
package com.soltanex.englishbible;

public class MyDataObject 
{
	
		private int Flag;
	    private int Verse;
	    private int Book;
	    /**
	     * Backs getChapter and setChapter. Like the other ints it reads 0 until set, while
	     * strIndex reads null.
	     */
	    private int strcharpter;
	    private String strIndex;

	    public void setFlag(int strFlag)
	    {
	       Flag = strFlag;
	    }
	    public int getFlag()
	    {
	    	
	        return Flag;
	    }
	    public void setVerse(int strverse)
	    {
	        Verse = strverse;
	    }
	    public int getVerse()
	    {
	        return Verse;
	    }
	    
	    public void setBook(int strBook)
	    {
	        Book = strBook;
	    }
	    public int getBook()
	    {
	        return Book;
	    }
	    
	    public void setChapter(int strcharpter)
	    {
	        this.strcharpter = strcharpter;
	    }
	    public int getChapter()
	    {
	        return strcharpter;
	    }

	    public void setIndex(String strIndex)
	    {
	        this.strIndex = strIndex;
	    }
	    public String getIndex()
	    {
	        return strIndex;
	    }

}
