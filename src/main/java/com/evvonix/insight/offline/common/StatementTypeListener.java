/*
 * Keeps the correction-reason combo box and the original-statement-id field in step with the
 * chosen report statement type. On each selection change, the types "NB" and "ND" force the reason
 * to "N" and the id to 0, write both values into the bound object model through
 * ObjectGenerator.setObjectToPath, and lock the two controls. The types "CB" and "DL" unlock the
 * controls and leave their values as they are.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.ui.CustomComboBox;
import com.evvonix.insight.offline.ui.CustomTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * The StatementTypeListener class for report statement
 *
 */
public class StatementTypeListener implements ChangeListener {

    private CustomComboBox reportStmtType;

    private CustomComboBox reportCorrReason;

    private CustomTextField orgStatementId;

    /**
     * The three controls are held by reference, so the listener acts on the same instances the
     * form displays.
     */
    public StatementTypeListener(CustomComboBox reportStmtType, CustomComboBox reportCorrReason,
            CustomTextField orgStatementId) {
        this.reportStmtType = reportStmtType;
        this.reportCorrReason = reportCorrReason;
        this.orgStatementId = orgStatementId;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        try {
            // Index 0 is ignored, and any code other than NB, ND, CB or DL also falls through
            // unchanged, so the controls keep whatever state the previous selection left.
            if (reportStmtType.getSelectionModel().getSelectedIndex() != 0) {

                if (reportStmtType.getData().equals("NB")) {

                    reportCorrReason.setData("N");

                    reportCorrReason.setDisable(true);

                    orgStatementId.setData(0L);

                    // setData runs first because setObjectToPath reads the value back through
                    // getData().toString(), so 0L is written as "0".
                    ObjectGenerator.setObjectToPath(orgStatementId.getRoot(), orgStatementId.getTarget(),
                        orgStatementId.getData().toString());

                    ObjectGenerator.setObjectToPath(reportCorrReason.getRoot(), reportCorrReason.getTarget(),
                        reportCorrReason.getData().toString());

                    orgStatementId.setDisable(true);

                } else if (reportStmtType.getData().equals("ND")) {
                    orgStatementId.setData(0L);
                    reportCorrReason.setDisable(true);

                    ObjectGenerator.setObjectToPath(orgStatementId.getRoot(), orgStatementId.getTarget(),
                        orgStatementId.getData().toString());

                    reportCorrReason.setData("N");

                    ObjectGenerator.setObjectToPath(reportCorrReason.getRoot(), reportCorrReason.getTarget(),
                        reportCorrReason.getData().toString());
                    orgStatementId.setDisable(true);

                } else if (reportStmtType.getData().equals("CB") || reportStmtType.getData().equals("DL")) {
                    orgStatementId.setDisable(false);
                    reportCorrReason.setDisable(false);
                }
            }
        } catch (ObjectGeneratorException e) {

            // Rewraps using the original message and cause rather than the caught exception
            // itself.
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }
    }
}
