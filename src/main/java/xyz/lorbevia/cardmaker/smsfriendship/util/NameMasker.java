/*
 * Keeps the first space-separated word and masks each later one, so "Ann Marie Lu" becomes "Ann
 * M****e Lu"; words under three letters stay as they are.
 */
package xyz.lorbevia.cardmaker.smsfriendship.util;

public class NameMasker {



    public static String maskNames(String name)
    {
        String[] fullName = name.split(" ");
        int length=fullName.length;
        String newName=fullName[0];
        for(int i=1;i<length;i++)
        {
            String currentName=fullName[i].replaceAll("(\\w)(\\w+)(\\w)", "$1****$3");
            newName=newName+" "+currentName;
        }

        return newName;
    }
}
