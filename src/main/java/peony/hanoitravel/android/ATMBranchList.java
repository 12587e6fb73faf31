/*
 * Shows the ATMs or the branches of one bank and lets the user switch between them. Both lists are
 * loaded together at start. The `type` flag records which list the adapter currently holds. The
 * radio buttons swap the adapter data only when `type` changes, and item clicks use `type` to
 * choose the list and the extra key passed to PEONYRoute. A separate button opens the bank detail
 * inside the same tab group.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.item_atm_branch_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.BankATMBranchEntity;
import peony.hanoitravel.db.DataBaseHelper;

public class ATMBranchList extends BasePeonyActivity {

	TextView tvTitle;
	ListView lvListview;
	item_atm_branch_adapter atm_branch_adapter;
	List<BankATMBranchEntity> dataBranch, dataATM;
	int bank_id;
	ImageButton ibBankDetail;
	RadioButton ibATM, ibBranch;
	String TAG = "ATMBranchList error: ";
	boolean type = false; // type = true (branch); type = false (atm);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_bank);
		lvListview = (ListView) findViewById(R.id.TB_lvListview);
		tvTitle = (TextView) findViewById(R.id.TB_tvMenutop);
		Intent itent = getIntent();	
		bank_id = itent.getIntExtra("bank_id", -1);		
		String bank_name = itent.getStringExtra("bank_name");
		tvTitle.setText(bank_name);
		// With no bank_id (-1), nothing is loaded and no buttons are wired, though the item click
		// listener below is still set.
		if(bank_id != -1){
			// Any exception from the helper is caught and dropped, so dataATM and dataBranch keep
			// whatever value they had.
			try {
				HanoiTravelActivity.myDBhelper = new DataBaseHelper(ATMBranchList.this);
				// The boolean selects branches when true and ATMs when false, the same meaning as
				// `type`.
				dataATM = HanoiTravelActivity.myDBhelper.getDataBank(bank_id,false);
				dataBranch = HanoiTravelActivity.myDBhelper.getDataBank(bank_id,true);
				HanoiTravelActivity.myDBhelper.close();
			} catch (Exception e) {
			}
		
			//set on click atm button
			ibATM = (RadioButton) findViewById(R.id.TB_rbATM);
			// The ATM list is shown first, matching the initial type = false.
			ibATM.setSelected(true);
			atm_branch_adapter = new item_atm_branch_adapter(ATMBranchList.this, dataATM);
			lvListview.setAdapter(atm_branch_adapter);
			ibATM.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ibBranch.setSelected(false);
					ibATM.setSelected(true);
					// The data is swapped only when switching away from branches; tapping ATM
					// again while it is shown does nothing more.
					if (type){
						atm_branch_adapter.setData(dataATM);
						type = false;
					}					
				}
			});
			
			// set on click branch button
			ibBranch = (RadioButton) findViewById(R.id.TB_rbBranch);
			ibBranch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ibATM.setSelected(false);
					ibBranch.setSelected(true);
					if (!type){
						atm_branch_adapter.setData(dataBranch);
						type = true;
					}
				}
			});
			
			//set on click button Bank Detail
			ibBankDetail = (ImageButton) findViewById(R.id.TB_BankDetail);
			ibBankDetail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TabGroupActivity tabgroup = (TabGroupActivity) ATMBranchList.this.getParent();
					Intent intent = new Intent(ATMBranchList.this.getParent(), BankDetail.class);					
					// Only the bank id is passed; BankDetail looks up the rest itself.
					intent.putExtra("bank_id",bank_id);
					tabgroup.startChildActivity("BankDetail", intent);
				}
			});				
		}
		
		lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// This list has no header, so position indexes dataATM or dataBranch directly.
				if (type){ // It's Branch item click
					TabGroupActivity tabgroup = (TabGroupActivity) ATMBranchList.this.getParent();
					Intent intent = new Intent(ATMBranchList.this.getParent(), PEONYRoute.class);
					intent.putExtra("route_type", "bankbranch");
					Bundle bundle = new Bundle();
					// The whole entity is passed as a Serializable under a key that depends on the
					// type, and route_type tells PEONYRoute which key to read.
					bundle.putSerializable("bankbranch_object", dataBranch.get(position));
					intent.putExtras(bundle);
					tabgroup.startChildActivity("PEONYRoute", intent);
				}
				else {
					TabGroupActivity tabgroup = (TabGroupActivity) ATMBranchList.this.getParent();
					Intent intent = new Intent(ATMBranchList.this.getParent(), PEONYRoute.class);
					intent.putExtra("route_type", "atm");
					Bundle bundle = new Bundle();
					bundle.putSerializable("atm_object", dataATM.get(position));
					intent.putExtras(bundle);
					tabgroup.startChildActivity("PEONYRoute", intent);
					
				}			
				
			}
		});
		
	}
}
