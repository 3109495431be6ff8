/*
 * Operations the complaint screen calls to submit, plus reply handlers.
 */
package com.lanbefen.addComplaint;

public interface IAddComplaintPresenter {
	void submit();
	void handleFailure(String errorMessage);
	void handleSuccess(String responseMessage);

	void dismissPDialog();

	void errorAlert(String errorMessage);

}
