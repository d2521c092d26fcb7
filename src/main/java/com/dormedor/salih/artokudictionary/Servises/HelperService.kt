/*
 * Shows alert dialogs in the app's dialog theme and reports the user's choice through a callback,
 * because the answer only arrives after a button tap. Each method builds a new
 * AlertDialog.Builder, sets the title and message, attaches button listeners, then creates and
 * shows the dialog.
 */
package com.dormedor.salih.artokudictionary.Servises

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

import com.dormedor.salih.artokudictionary.R

object HelperService {


    fun showAlertDialog(
        context: Context, positiveText: String, negativeText: String,
        setTitle: String, setMessage: String, isPositive: (Boolean) -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
        alertDialog.setTitle(setTitle)
        alertDialog.setMessage(setMessage)
        // A positive tap passes true and a negative tap passes false. No cancel listener is set,
        // so closing the dialog another way never calls the callback.
        alertDialog.setPositiveButton(positiveText) { _: DialogInterface, _: Int ->
            isPositive(true)
        }
        alertDialog.setNegativeButton(negativeText) { _: DialogInterface, _: Int ->
            isPositive(false)
        }
        alertDialog.create().show()
    }


    fun showAlertDialogFirst(
        context: Context, setTitle: String, setMessage: String, isPositive: (Boolean) -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
        alertDialog.setTitle(setTitle)
        alertDialog.setMessage(setMessage)
        // This dialog has a single button with a fixed label, so the callback can only receive
        // true.
        alertDialog.setPositiveButton("باشە") { _: DialogInterface, _: Int ->
            isPositive(true)
        }
        alertDialog.create().show()
    }
}
