/*
 * Spreads a Triple into pro, pricing and purchasing with setValue, so it must run on the main
 * thread; a value that is not a Triple throws ClassCastException.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel
import io.reactivex.functions.Consumer

class SuscriptionStateConsumer(val viewModel: SuscriptionViewModel) : Consumer<Any> {

    override fun accept(t: Any) {
        val (enabled, name, selected) = t as Triple<Boolean, String?, Boolean>
        viewModel.apply {
            pro.value = enabled
            pricing.value = name
            purchasing.value = selected
        }
    }
}
